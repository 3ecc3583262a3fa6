/*
 * Mutable holder of three ints and a ShuffleOrder, with no behaviour of its own.
 */
package unnamed;

import androidx.media3.exoplayer.source.ShuffleOrder;

public final class TrackState {

  public int count;
  public int index;
  public int limit;
  public ShuffleOrder source;
}
