package unnamed;

public final class TrackState {

  public int count;
  public int index;
  public int limit;
  public w41 source;
}
