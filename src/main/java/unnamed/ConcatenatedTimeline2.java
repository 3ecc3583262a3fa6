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
  public final int[] periodOffsets;
  public final int[] windowOffsets;
  public final Object[] uids;
  public final HashMap<Object, Integer> uidToIndex;

  public final int totalWindows;
  public final int totalPeriods;

  public ConcatenatedTimeline2(
          Collection mediaSourceHolders, ShuffleOrder shuffleOrder, byte[] unused) {
    super(false, shuffleOrder, null);
    int childCount = mediaSourceHolders.size();
    this.periodOffsets = new int[childCount];
    this.windowOffsets = new int[childCount];
    this.timelines = new Timeline[childCount];
    this.uids = new Object[childCount];
    this.uidToIndex = new HashMap<>();
    int index = 0;
    int windowCount = 0;
    int periodCount = 0;
    for (MediaSourceInfoHolder mediaSourceHolder : (Collection<MediaSourceInfoHolder>) mediaSourceHolders) {
      timelines[index] = mediaSourceHolder.getTimeline();
      periodOffsets[index] = periodCount;
      windowOffsets[index] = windowCount;
      periodCount += timelines[index].getWindowCount();
      windowCount += timelines[index].getPeriodCount();
      uids[index] = mediaSourceHolder.getUid();
      uidToIndex.put(uids[index], index++);
    }
    totalPeriods = periodCount;
    totalWindows = windowCount;
  }

  @Override
  public final int getChildIndexForPeriod(int windowIndex) {
    return Util.binarySearchFloor(windowOffsets, windowIndex + 1, false, false);
  }

  @Override
  public final int getChildIndexForWindow(int periodIndex) {
    return Util.binarySearchFloor(periodOffsets, periodIndex + 1, false, false);
  }

  @Override
  public final int getChildIndexForUid(Object childUid) {
    Integer index = uidToIndex.get(childUid);
    return index == null ? -1 : index;
  }

  @Override
  public final Timeline getTimelineForChild(int childIndex) {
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

  public final List<Timeline> getTimelines() {
    return Arrays.asList(timelines);
  }

  @Override
  public final int getWindowCount() {
    return totalPeriods;
  }

  @Override
  public final int getPeriodCount() {
    return totalWindows;
  }
}
