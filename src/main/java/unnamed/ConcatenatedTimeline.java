/*
 * Presents several child timelines as one timeline. Subclasses supply the children, their uids and
 * each child's first window and period index through the abstract methods. This class maps a
 * concatenated index to a child plus a local index, delegates to that child, and adds the child's
 * offset back to any index the child returns. Navigation moves within a child first, then crosses
 * to neighbouring children in list or shuffle order, skipping empty ones. Period uids are composed
 * as Pair(childUid, childPeriodUid) and split again on lookup.
 */
package unnamed;

import android.util.Pair;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ShuffleOrder;

/** Abstract base class for the concatenation of one or more {@link Timeline} timelines. */
public abstract class ConcatenatedTimeline extends Timeline {

  /**
   * Number of children, taken from the shuffle order, so the shuffle order must hold exactly one
   * entry per child.
   */
  public final int childCount;
  public final ShuffleOrder shuffleOrder;

  public ConcatenatedTimeline(boolean flag, ShuffleOrder shuffleOrder, byte[] extra) {
    this.shuffleOrder = shuffleOrder;
    this.childCount = shuffleOrder.getLength();
  }

  /**
   * Example with children of 2 and 3 windows and repeat off: window 1 is local index 1 in child 0,
   * the child returns -1, child 1 is found and the result is 2 + 0 = 2.
   */
  @Override
  public final int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
    int childIndex = this.getChildIndexByWindowIndex(windowIndex);
    int childFirstWindowIndex = this.getFirstWindowIndexByChildIndex(childIndex);
    Timeline timeline = this.getTimelineByChildIndex(childIndex);
    // Repeat-all is passed down as off so the child returns -1 at its own end instead of wrapping
    // inside itself, which lets the walk below move on to the next child; repeat-one is passed
    // through unchanged.
    int nextWindowIndexInChild = timeline.getNextWindowIndex(windowIndex - childFirstWindowIndex, repeatMode == Player.REPEAT_MODE_ALL ? Player.REPEAT_MODE_OFF : repeatMode, shuffleModeEnabled);
    if (nextWindowIndexInChild != -1) {
      return childFirstWindowIndex + nextWindowIndexInChild;
    } else {
      int nextChildIndex;
      // Steps past children with no windows; it stops at the first non-empty child or at -1 once
      // the order runs out.
      for (nextChildIndex = this.getNextChildIndex(childIndex, shuffleModeEnabled);
           nextChildIndex != -1 && this.getTimelineByChildIndex(nextChildIndex).isEmpty();
           nextChildIndex = this.getNextChildIndex(nextChildIndex, shuffleModeEnabled)) {}

      if (nextChildIndex != -1) {
        childFirstWindowIndex = getFirstWindowIndexByChildIndex(nextChildIndex);
        // The child chooses its own first window for the shuffle flag, and that local index is
        // shifted by the child's offset.
        int firstWindowIndex = getTimelineByChildIndex(nextChildIndex).getFirstWindowIndex(shuffleModeEnabled);
        return childFirstWindowIndex + firstWindowIndex;
      } else {
        // Past the last child, only repeat mode 2 wraps back, to the start given by getFirstWindowIndex(); every
        // other mode ends with -1.
        return repeatMode == Player.REPEAT_MODE_ALL ? this.getFirstWindowIndex(shuffleModeEnabled) : -1;
      }
    }
  }

  @Override
  public final int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
    int childIndex = this.getChildIndexByWindowIndex(windowIndex);
    int childFirstWindowIndex = this.getFirstWindowIndexByChildIndex(childIndex);
    Timeline timeline = this.getTimelineByChildIndex(childIndex);
    // As in getNextWindowIndex(), repeat mode 2 is passed to the child as 0 and wrapping is decided across the
    // whole concatenation.
    int previousWindowIndexInChild = timeline.getPreviousWindowIndex(windowIndex - childFirstWindowIndex, repeatMode == Player.REPEAT_MODE_ALL ? Player.REPEAT_MODE_OFF : repeatMode, shuffleModeEnabled);
    if (previousWindowIndexInChild != -1) {
      return childFirstWindowIndex + previousWindowIndexInChild;
    } else {
      int previousChildIndex;
      // Mirror of the forward walk, moving backwards and skipping empty children.
      for (previousChildIndex = this.getPreviousChildIndex(childIndex, shuffleModeEnabled);
           previousChildIndex != -1 && this.getTimelineByChildIndex(previousChildIndex).isEmpty();
           previousChildIndex = this.getPreviousChildIndex(previousChildIndex, shuffleModeEnabled)) {}

      if (previousChildIndex != -1) {
        childFirstWindowIndex = getFirstWindowIndexByChildIndex(previousChildIndex);
        // Entering the previous child lands on its last window, not its first.
        int lastWindowIndex = getTimelineByChildIndex(previousChildIndex).getLastWindowIndex(shuffleModeEnabled);
        return childFirstWindowIndex + lastWindowIndex;
      } else {
        // Before the first child, only repeat mode 2 wraps back, to the end given by getLastWindowIndex().
        return repeatMode == Player.REPEAT_MODE_ALL ? this.getLastWindowIndex(shuffleModeEnabled) : -1;
      }
    }
  }

  /**
   * Returns -1 when there are no children or every child is empty; otherwise it is the last window
   * of the last non-empty child in the chosen order.
   */
  @Override
  public final int getLastWindowIndex(boolean shuffleModeEnabled) {
    if (this.childCount == 0) {
      return -1;
    } else {
      int childIndex;
      if (shuffleModeEnabled) {
        childIndex = shuffleOrder.getLastIndex();
      } else {
        childIndex = this.childCount - 1;
      }

      // Walks backwards from the last child until a child with windows is found.
      while(this.getTimelineByChildIndex(childIndex).isEmpty()) {
        childIndex = this.getPreviousChildIndex(childIndex, shuffleModeEnabled);
        if (childIndex == -1) {
          return -1;
        }
      }

      int childOffset = getFirstWindowIndexByChildIndex(childIndex);
      int lastWindowIndex = getTimelineByChildIndex(childIndex).getLastWindowIndex(shuffleModeEnabled);
      return childOffset + lastWindowIndex;
    }
  }

  /**
   * Same walk as getLastWindowIndex() but forwards from the first child, giving -1 when all
   * children are empty.
   */
  @Override
  public final int getFirstWindowIndex(boolean shuffleModeEnabled) {
    if (this.childCount == 0) {
      return -1;
    } else {
      int childIndex;
      if (shuffleModeEnabled) {
        childIndex = shuffleOrder.getFirstIndex();
      } else {
        childIndex = 0;
      }

      while(this.getTimelineByChildIndex(childIndex).isEmpty()) {
        childIndex = this.getNextChildIndex(childIndex, shuffleModeEnabled);
        if (childIndex == -1) {
          return -1;
        }
      }

      int childOffset = getFirstWindowIndexByChildIndex(childIndex);
      int firstWindowIndex = getTimelineByChildIndex(childIndex).getFirstWindowIndex(shuffleModeEnabled);
      return childOffset + firstWindowIndex;
    }
  }

  /**
   * The child fills the window using its local index, then the uid and period range are rewritten
   * into concatenated terms.
   */
  @Override
  public final Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
    int childIndex = this.getChildIndexByWindowIndex(windowIndex);
    int childFirstWindowIndex = this.getFirstWindowIndexByChildIndex(childIndex);
    int childFirstPeriodIndex = this.getFirstPeriodIndexByChildIndex(childIndex);
    Timeline timeline = this.getTimelineByChildIndex(childIndex);
    timeline.getWindow(windowIndex - childFirstWindowIndex, window, defaultPositionProjectionUs);
    Object uidInChild = this.getChildUidByChildIndex(childIndex);
    // The child's window uid is wrapped as Pair(childUid, windowUid) unless it equals Window.SINGLE_WINDOW_UID, which
    // is kept as the bare child uid.
    window.uid = !Window.SINGLE_WINDOW_UID.equals(window.uid) ? Pair.create(uidInChild, window.uid) : uidInChild;
    // The child reports period indices relative to itself. Example: a child whose periods start at
    // 4 and that reports 0 to 1 ends up with 4 to 5.
    window.firstPeriodIndex += childFirstPeriodIndex;
    window.lastPeriodIndex += childFirstPeriodIndex;
    return window;
  }

  @Override
  public final Period getPeriodByUid(Object periodUid, Period period) {
    // The uid must be a Pair as built by getUidOfPeriod() or getPeriod(); any other object fails with
    // ClassCastException.
    Pair<Object, Object> childUidAndChildPeriodUid = (Pair) periodUid;
    Object childUid = childUidAndChildPeriodUid.first;
    Object childPeriodUid = childUidAndChildPeriodUid.second;
    // The child index comes from the first half of the uid, so that child must resolve the second
    // half.
    int childIndex = this.getChildIndexByChildUid(childUid);
    int childFirstWindowIndex = this.getFirstWindowIndexByChildIndex(childIndex);
    Timeline timeline = this.getTimelineByChildIndex(childIndex);
    timeline.getPeriodByUid(childPeriodUid, period);
    period.windowIndex += childFirstWindowIndex;
    // The child overwrote uid with its own uid, so the full composite uid is restored.
    period.uid = periodUid;
    return period;
  }

  @Override
  public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
    int childIndex = this.getChildIndexByPeriodIndex(periodIndex);
    int childFirstPeriodIndex = this.getFirstPeriodIndexByChildIndex(childIndex);
    int childFirstWindowIndex = this.getFirstWindowIndexByChildIndex(childIndex);
    Timeline timeline = this.getTimelineByChildIndex(childIndex);
    timeline.getPeriod(periodIndex - childFirstPeriodIndex, period, setIds);
    period.windowIndex += childFirstWindowIndex;
    if (setIds) {
      Object childUid = this.getChildUidByChildIndex(childIndex);
      Object periodUid = period.uid;
      // Fails with NullPointerException if the child left the uid null while ids were requested.
      periodUid.getClass();
      period.uid = Pair.create(childUid, periodUid);
    }

    return period;
  }

  @Override
  public final int getIndexOfPeriod(Object uid) {
    // Any uid not built as a Pair by this class, or naming an unknown child or period, yields -1
    // rather than an exception.
    if (!(uid instanceof Pair)) {
      return -1;
    } else {
      Pair<Object, Object> childUidAndChildPeriodUid = (Pair) uid;
      Object childUid = childUidAndChildPeriodUid.first;
      Object childPeriodUid  = childUidAndChildPeriodUid.second;
      int childIndex = this.getChildIndexByChildUid(childUid);
      if (childIndex == -1) {
        return -1;
      } else {
        int periodIndexInChild = this.getTimelineByChildIndex(childIndex).getIndexOfPeriod(childPeriodUid);
        if (periodIndexInChild == -1) {
          return -1;
        } else {
          int childFirstPeriodIndex = this.getFirstPeriodIndexByChildIndex(childIndex);
          return periodIndexInChild + childFirstPeriodIndex;
        }
      }
    }
  }

  @Override
  public final Object getUidOfPeriod(int periodIndex) {
    int childIndex = this.getChildIndexByPeriodIndex(periodIndex);
    int childFirstPeriodIndex = this.getFirstPeriodIndexByChildIndex(childIndex);
    Timeline timeline = this.getTimelineByChildIndex(childIndex);
    Object childPeriodUid = timeline.getUidOfPeriod(periodIndex - childFirstPeriodIndex);
    // Same Pair shape that getPeriodByUid() and getIndexOfPeriod() unpack.
    return Pair.create(this.getChildUidByChildIndex(childIndex), childPeriodUid);
  }

  /**
   * Must return the child that owns the given concatenated period index.
   */
  public abstract int getChildIndexByPeriodIndex(int periodIndex);

  /**
   * Must return the child that owns the given concatenated window index; every method above that
   * takes a window index starts here.
   */
  public abstract int getChildIndexByWindowIndex(int windowIndex);

  public abstract int getChildIndexByChildUid(Object childUid);

  /**
   * Child timelines may be empty; the navigation and first/last lookups skip those.
   */
  public abstract Timeline getTimelineByChildIndex(int childIndex);

  public abstract int getFirstPeriodIndexByChildIndex(int childIndex);

  /**
   * Offset added to every window index a child returns and subtracted before delegating to it.
   */
  public abstract int getFirstWindowIndexByChildIndex(int childIndex);

  public abstract Object getChildUidByChildIndex(int childIndex);

  /**
   * Without shuffle this gives -1 past the last child; with shuffle the shuffle order decides, and
   * its unset index is -1.
   */
  public final int getNextChildIndex(int childIndex, boolean shuffleModeEnabled) {
    int nextChildIndex = -1;
    if (shuffleModeEnabled) {
      nextChildIndex = this.shuffleOrder.getNextIndex(childIndex);
    } else if (childIndex < this.childCount - 1) {
      nextChildIndex = childIndex + 1;
    }
    return nextChildIndex;
  }

  /**
   * Without shuffle this gives -1 before child 0; with shuffle the shuffle order's previous index
   * is used.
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
