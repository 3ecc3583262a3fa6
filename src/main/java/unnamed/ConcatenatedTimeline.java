package unnamed;

import android.util.Pair;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ShuffleOrder;

/** Abstract base class for the concatenation of one or more {@link Timeline} timelines. */
public abstract class ConcatenatedTimeline extends Timeline {

  public final int periodCount;
  public final ShuffleOrder shuffleOrder;

  public ConcatenatedTimeline(boolean flag, ShuffleOrder shuffleOrder, byte[] extra) {
    this.shuffleOrder = shuffleOrder;
    // The number of children is taken from the shuffle order, so both must describe the same list
    // of child timelines.
    this.periodCount = shuffleOrder.getLength();
  }

  @Override
  public final int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
    int childIndex = this.getChildIndexForWindow(windowIndex);
    int firstPeriodIndexInChild = this.getChildPeriodOffset(childIndex);
    Timeline timeline = this.getTimelineForChild(childIndex);
    // Repeat mode 2 is passed to the child as 0, so the child returns -1 at its end instead of
    // wrapping. Wrapping is then decided across the whole concatenation.
    int nextPeriodIndexInChild = timeline.getNextWindowIndex(windowIndex - firstPeriodIndexInChild, repeatMode == 2 ? 0 : repeatMode, shuffleModeEnabled);
    if (nextPeriodIndexInChild != -1) {
      // Child-local results are shifted by the child's offset, e.g. offset 5 plus child result 2
      // gives 7.
      return firstPeriodIndexInChild + nextPeriodIndexInChild;
    } else {
      int nextChildIndex;
      // Empty children are skipped until a non-empty one is found or the order runs out.
      for (nextChildIndex = this.getNextChildIndex(childIndex, shuffleModeEnabled);
           nextChildIndex != -1 && this.getTimelineForChild(nextChildIndex).isEmpty();
           nextChildIndex = this.getNextChildIndex(nextChildIndex, shuffleModeEnabled)) {}

      if (nextChildIndex != -1) {
        firstPeriodIndexInChild = getChildPeriodOffset(nextChildIndex);
        int lastPeriodIndex = getTimelineForChild(nextChildIndex).getFirstWindowIndex(shuffleModeEnabled);
        return firstPeriodIndexInChild + lastPeriodIndex;
      } else {
        // Past the last child, only repeat mode 2 wraps back, to the start given by getFirstWindowIndex(); every
        // other mode ends with -1.
        return repeatMode == 2 ? this.getFirstWindowIndex(shuffleModeEnabled) : -1;
      }
    }
  }

  @Override
  public final int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
    int childIndex = this.getChildIndexForWindow(windowIndex);
    int firstPeriodIndexInChild = this.getChildPeriodOffset(childIndex);
    Timeline timeline = this.getTimelineForChild(childIndex);
    // As in getNextWindowIndex(), repeat mode 2 is passed to the child as 0 and wrapping is decided across the
    // whole concatenation.
    int previousPeriodIndexInChild = timeline.getPreviousWindowIndex(windowIndex - firstPeriodIndexInChild, repeatMode == 2 ? 0 : repeatMode, shuffleModeEnabled);
    if (previousPeriodIndexInChild != -1) {
      return firstPeriodIndexInChild + previousPeriodIndexInChild;
    } else {
      int previousChildIndex;
      for (previousChildIndex = this.getPreviousChildIndex(childIndex, shuffleModeEnabled);
           previousChildIndex != -1 && this.getTimelineForChild(previousChildIndex).isEmpty();
           previousChildIndex = this.getPreviousChildIndex(previousChildIndex, shuffleModeEnabled)) {}

      if (previousChildIndex != -1) {
        firstPeriodIndexInChild = getChildPeriodOffset(previousChildIndex);
        int firstPeriodIndex = getTimelineForChild(previousChildIndex).getLastWindowIndex(shuffleModeEnabled);
        return firstPeriodIndexInChild + firstPeriodIndex;
      } else {
        // Before the first child, only repeat mode 2 wraps back, to the end given by getLastWindowIndex().
        return repeatMode == 2 ? this.getLastWindowIndex(shuffleModeEnabled) : -1;
      }
    }
  }

  @Override
  public final int getLastWindowIndex(boolean shuffleModeEnabled) {
    // With no children there is no start or end, so -1 is returned.
    if (this.periodCount == 0) {
      return -1;
    } else {
      int childIndex;
      if (shuffleModeEnabled) {
        childIndex = shuffleOrder.getLastIndex();
      } else {
        childIndex = this.periodCount - 1;
      }

      // Walks backward from the end of the order past empty children. If every child is empty, the
      // result is -1.
      while(this.getTimelineForChild(childIndex).isEmpty()) {
        childIndex = this.getPreviousChildIndex(childIndex, shuffleModeEnabled);
        if (childIndex == -1) {
          return -1;
        }
      }

      int childOffset = getChildPeriodOffset(childIndex);
      int firstPeriodIndex = getTimelineForChild(childIndex).getLastWindowIndex(shuffleModeEnabled);
      return childOffset + firstPeriodIndex;
    }
  }

  @Override
  public final int getFirstWindowIndex(boolean shuffleModeEnabled) {
    if (this.periodCount == 0) {
      return -1;
    } else {
      int childIndex;
      if (shuffleModeEnabled) {
        childIndex = shuffleOrder.getFirstIndex();
      } else {
        childIndex = 0;
      }

      // Walks forward from the start of the order past empty children. If every child is empty,
      // the result is -1.
      while(this.getTimelineForChild(childIndex).isEmpty()) {
        childIndex = this.getNextChildIndex(childIndex, shuffleModeEnabled);
        if (childIndex == -1) {
          return -1;
        }
      }

      int childOffset = getChildPeriodOffset(childIndex);
      int lastPeriodIndex = getTimelineForChild(childIndex).getFirstWindowIndex(shuffleModeEnabled);
      return childOffset + lastPeriodIndex;
    }
  }

  @Override
  public final Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
    int childIndex = this.getChildIndexForWindow(windowIndex);
    int firstPeriodIndexInChild = this.getChildPeriodOffset(childIndex);
    int firstWindowIndexInChild = this.getChildWindowOffset(childIndex);
    Timeline timeline = this.getTimelineForChild(childIndex);
    timeline.getWindow(windowIndex - firstPeriodIndexInChild, window, defaultPositionProjectionUs);
    Object uidInChild = this.getUidOfChild(childIndex);
    // The child's window uid is wrapped as Pair(childUid, windowUid) unless it equals Window.SINGLE_WINDOW_UID, which
    // is kept as the bare child uid.
    Object newUid = !Window.SINGLE_WINDOW_UID.equals(window.uid) ? Pair.create(uidInChild, window.uid) : uidInChild;
    window.uid = newUid;
    window.firstPeriodIndex += firstWindowIndexInChild;
    window.lastPeriodIndex += firstWindowIndexInChild;
    return window;
  }

  @Override
  public final Period getPeriodByUid(Object periodUid, Period period) {
    // The uid must be a Pair as built by getUidOfPeriod() or getPeriod(); any other object fails with
    // ClassCastException.
    Pair<Object, Object> childUidAndChildPeriodUid = (Pair) periodUid;
    Object childUid = childUidAndChildPeriodUid.first;
    Object childPeriodUid = childUidAndChildPeriodUid.second;
    int childIndex = this.getChildIndexForUid(childUid);
    int firstWindowIndexInChild = this.getChildPeriodOffset(childIndex);
    Timeline timeline = this.getTimelineForChild(childIndex);
    timeline.getPeriodByUid(childPeriodUid, period);
    period.windowIndex += firstWindowIndexInChild;
    // The child overwrote uid with its own uid, so the full composite uid is restored.
    period.uid = periodUid;
    return period;
  }

  @Override
  public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
    int childIndex = this.getChildIndexForPeriod(periodIndex);
    int firstWindowIndexInChild = this.getChildWindowOffset(childIndex);
    int firstPeriodIndexInChild = this.getChildPeriodOffset(childIndex);
    Timeline timeline = this.getTimelineForChild(childIndex);
    timeline.getPeriod(periodIndex - firstWindowIndexInChild, period, setIds);
    period.windowIndex += firstPeriodIndexInChild;
    if (setIds) {
      Object childUid = this.getUidOfChild(childIndex);
      Object periodUid = period.uid;
      // Fails fast with NullPointerException if the child left the period uid null.
      periodUid.getClass();
      period.uid = Pair.create(childUid, periodUid);
    }

    return period;
  }

  @Override
  public final int getIndexOfPeriod(Object uid) {
    // Any uid that is not a Pair, or names an unknown child or period, yields -1 instead of
    // throwing.
    if (!(uid instanceof Pair)) {
      return -1;
    } else {
      Pair<Object, Object> childUidAndChildPeriodUid = (Pair) uid;
      Object childUid = childUidAndChildPeriodUid.first;
      Object childPeriodUid  = childUidAndChildPeriodUid.second;
      int childIndex = this.getChildIndexForUid(childUid);
      if (childIndex == -1) {
        return -1;
      } else {
        int periodIndexInChild = this.getTimelineForChild(childIndex).getIndexOfPeriod(childPeriodUid);
        if (periodIndexInChild == -1) {
          return -1;
        } else {
          int firstWindowIndexInChild = this.getChildWindowOffset(childIndex);
          return periodIndexInChild + firstWindowIndexInChild;
        }
      }
    }
  }

  @Override
  public final Object getUidOfPeriod(int periodIndex) {
    int childIndex = this.getChildIndexForPeriod(periodIndex);
    int firstWindowIndexInChild = this.getChildWindowOffset(childIndex);
    Timeline timeline = this.getTimelineForChild(childIndex);
    Object childPeriodUid = timeline.getUidOfPeriod(periodIndex - firstWindowIndexInChild);
    // Same Pair shape that getPeriodByUid() and getIndexOfPeriod() unpack.
    return Pair.create(this.getUidOfChild(childIndex), childPeriodUid);
  }

  public abstract int getChildIndexForPeriod(int periodIndex);

  public abstract int getChildIndexForWindow(int windowIndex);

  public abstract int getChildIndexForUid(Object childUid);

  public abstract Timeline getTimelineForChild(int childIndex);

  public abstract int getChildWindowOffset(int childIndex);

  public abstract int getChildPeriodOffset(int childIndex);

  public abstract Object getUidOfChild(int childIndex);

  /**
   * Without shuffle, order is sequential and -1 means past the last child. With shuffle, the
   * shuffle order decides.
   */
  public final int getNextChildIndex(int childIndex, boolean shuffleModeEnabled) {
    int nextChildIndex = -1;
    if (shuffleModeEnabled) {
      nextChildIndex = this.shuffleOrder.getNextIndex(childIndex);
    } else if (childIndex < this.periodCount - 1) {
      nextChildIndex = childIndex + 1;
    }
    return nextChildIndex;
  }

  /**
   * Without shuffle, -1 means before child 0.
   */
  public final int getPreviousChildIndex(int childIndex, boolean shuffleModeEnabled) {
    int previousChildIndex = -1;
    if (shuffleModeEnabled) {
      previousChildIndex = this.shuffleOrder.getPreviousIndex(childIndex);
    } else if (childIndex > 0) {
      previousChildIndex = childIndex - 1;
    }
    return previousChildIndex;
  }

}
