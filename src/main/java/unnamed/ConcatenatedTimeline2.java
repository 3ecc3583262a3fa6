package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class ConcatenatedTimeline2 extends ConcatenatedTimeline {

  public final dr5[] timelines;
  public final int[] periodOffsets;
  public final int[] windowOffsets;
  public final Object[] uids;
  public final HashMap<Object, Integer> uidToIndex;

  public final int totalWindows;
  public final int totalPeriods;

  public ConcatenatedTimeline2(
          Collection mediaSourceHolders, w41 shuffleOrder, byte[] unused) {
    super(false, shuffleOrder, null);
    int childCount = mediaSourceHolders.size();
    this.periodOffsets = new int[childCount];
    this.windowOffsets = new int[childCount];
    this.timelines = new dr5[childCount];
    this.uids = new Object[childCount];
    this.uidToIndex = new HashMap<>();
    int index = 0;
    int windowCount = 0;
    int periodCount = 0;
    for (wp5 mediaSourceHolder : (Collection<wp5>) mediaSourceHolders) {
      timelines[index] = mediaSourceHolder.a();
      periodOffsets[index] = periodCount;
      windowOffsets[index] = windowCount;
      periodCount += timelines[index].j();
      windowCount += timelines[index].k();
      uids[index] = mediaSourceHolder.zza();
      uidToIndex.put(uids[index], index++);
    }
    totalPeriods = periodCount;
    totalWindows = windowCount;
  }

  @Override
  public final int getChildIndexForPeriod(int windowIndex) {
    return sa1.d(windowOffsets, windowIndex + 1, false, false);
  }

  @Override
  public final int getChildIndexForWindow(int periodIndex) {
    return sa1.d(periodOffsets, periodIndex + 1, false, false);
  }

  @Override
  public final int getChildIndexForUid(Object childUid) {
    Integer index = uidToIndex.get(childUid);
    return index == null ? -1 : index;
  }

  @Override
  public final dr5 getTimelineForChild(int childIndex) {
    return timelines[childIndex];
  }

  @Override
  public final int getChildWindowOffset(int childIndex) {
    return windowOffsets[childIndex];
  }

  @Override
  public final int getChildPeriodOffset(int childIndex) {
    return periodOffsets[childIndex];
  }

  @Override
  public final Object getUidOfChild(int childIndex) {
    return uids[childIndex];
  }

  public final List<dr5> getTimelines() {
    return Arrays.<dr5>asList(timelines);
  }

  @Override
  public final int j() {
    return totalPeriods;
  }

  @Override
  public final int k() {
    return totalWindows;
  }
}
