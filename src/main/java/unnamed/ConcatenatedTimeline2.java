/*
 * Joins the timelines of a collection of MediaSourceInfoHolder objects into one timeline, in the
 * collection's iteration order. The constructor records each child's timeline and uid together
 * with the running window and period totals before it. A global index therefore maps to a child by
 * binary search over those offsets and back by adding the stored offset. All totals are computed
 * once, in the constructor.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.ShuffleOrder;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class ConcatenatedTimeline2 extends ConcatenatedTimeline {

  public final Timeline[] timelines;
  public final int[] firstWindowIndices;
  public final int[] firstPeriodIndices;
  public final Object[] uids;
  public final HashMap<Object, Integer> uidToIndex;

  public final int totalPeriodCount;
  public final int totalWindowCount;

  public ConcatenatedTimeline2(
          Collection mediaSourceHolders, ShuffleOrder shuffleOrder, byte[] unused) {
    super(false, shuffleOrder, null);
    int childCount = mediaSourceHolders.size();
    this.firstWindowIndices = new int[childCount];
    this.firstPeriodIndices = new int[childCount];
    this.timelines = new Timeline[childCount];
    this.uids = new Object[childCount];
    this.uidToIndex = new HashMap<>();
    int index = 0;
    int periodCount = 0;
    int windowCount = 0;
    // Offsets are recorded before the child's own counts are added; for example, children with 2
    // and 3 windows give firstWindowIndices [0, 2] and a total of 5.
    for (MediaSourceInfoHolder mediaSourceHolder : (Collection<MediaSourceInfoHolder>) mediaSourceHolders) {
      timelines[index] = mediaSourceHolder.getTimeline();
      firstWindowIndices[index] = windowCount;
      firstPeriodIndices[index] = periodCount;
      windowCount += timelines[index].getWindowCount();
      periodCount += timelines[index].getPeriodCount();
      uids[index] = mediaSourceHolder.getUid();
      // index++ both supplies the map value and advances to the next slot; a repeated uid keeps
      // the later index.
      uidToIndex.put(uids[index], index++);
    }
    totalWindowCount = windowCount;
    totalPeriodCount = periodCount;
  }

  @Override
  public final int getChildIndexByPeriodIndex(int periodIndex) {
    // Searching for periodIndex + 1 with exclusive matching finds the last child whose first
    // period index is at most periodIndex, so children with no periods are passed over. For
    // example, offsets [0, 0, 2] with period 0 give child 1.
    return Util.binarySearchFloor(firstPeriodIndices, periodIndex + 1, false, false);
  }

  @Override
  public final int getChildIndexByWindowIndex(int windowIndex) {
    // Uses the same search over window offsets; with [0, 2], window 1 maps to child 0 and window 2
    // to child 1.
    return Util.binarySearchFloor(firstWindowIndices, windowIndex + 1, false, false);
  }

  @Override
  public final int getChildIndexByChildUid(Object childUid) {
    Integer index = uidToIndex.get(childUid);
    // Returns -1 for a uid that no child has.
    return index == null ? -1 : index;
  }

  @Override
  public final Timeline getTimelineByChildIndex(int childIndex) {
    return timelines[childIndex];
  }

  @Override
  public final int getFirstPeriodIndexByChildIndex(int childIndex) {
    return firstPeriodIndices[childIndex];
  }

  @Override
  public final int getFirstWindowIndexByChildIndex(int childIndex) {
    return firstWindowIndices[childIndex];
  }

  @Override
  public final Object getChildUidByChildIndex(int childIndex) {
    return uids[childIndex];
  }

  public final List<Timeline> getTimelines() {
    // The returned list is a fixed-size view backed by the timelines array.
    return Arrays.asList(timelines);
  }

  @Override
  public final int getWindowCount() {
    return totalWindowCount;
  }

  @Override
  public final int getPeriodCount() {
    return totalPeriodCount;
  }
}
