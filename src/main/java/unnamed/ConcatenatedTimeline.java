package unnamed;

import android.util.Pair;

/** Abstract base class for the concatenation of one or more {@link dr5} timelines. */
public abstract class ConcatenatedTimeline extends dr5 {

  public final int periodCount;
  public final w41 shuffleOrder;

  public ConcatenatedTimeline(boolean flag, w41 shuffleOrder, byte[] extra) {
    this.shuffleOrder = shuffleOrder;
    // The number of children is taken from the shuffle order, so both must describe the same list
    // of child timelines.
    this.periodCount = shuffleOrder.a();
  }

  @Override
  public final int a(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
    int childIndex = this.getChildIndexForWindow(windowIndex);
    int firstPeriodIndexInChild = this.getChildPeriodOffset(childIndex);
    dr5 timeline = this.getTimelineForChild(childIndex);
    // Repeat mode 2 is passed to the child as 0, so the child returns -1 at its end instead of
    // wrapping. Wrapping is then decided across the whole concatenation.
    int nextPeriodIndexInChild = timeline.a(windowIndex - firstPeriodIndexInChild, repeatMode == 2 ? 0 : repeatMode, shuffleModeEnabled);
    if (nextPeriodIndexInChild != -1) {
      // Child-local results are shifted by the child's offset, e.g. offset 5 plus child result 2
      // gives 7.
      return firstPeriodIndexInChild + nextPeriodIndexInChild;
    } else {
      int nextChildIndex;
      // Empty children are skipped until a non-empty one is found or the order runs out.
      for (nextChildIndex = this.getNextChildIndex(childIndex, shuffleModeEnabled);
           nextChildIndex != -1 && this.getTimelineForChild(nextChildIndex).l();
           nextChildIndex = this.getNextChildIndex(nextChildIndex, shuffleModeEnabled)) {}

      if (nextChildIndex != -1) {
        firstPeriodIndexInChild = getChildPeriodOffset(nextChildIndex);
        int lastPeriodIndex = getTimelineForChild(nextChildIndex).d(shuffleModeEnabled);
        return firstPeriodIndexInChild + lastPeriodIndex;
      } else {
        // Past the last child, only repeat mode 2 wraps back, to the start given by d(); every
        // other mode ends with -1.
        return repeatMode == 2 ? this.d(shuffleModeEnabled) : -1;
      }
    }
  }

  @Override
  public final int b(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
    int childIndex = this.getChildIndexForWindow(windowIndex);
    int firstPeriodIndexInChild = this.getChildPeriodOffset(childIndex);
    dr5 timeline = this.getTimelineForChild(childIndex);
    // As in a(), repeat mode 2 is passed to the child as 0 and wrapping is decided across the
    // whole concatenation.
    int previousPeriodIndexInChild = timeline.b(windowIndex - firstPeriodIndexInChild, repeatMode == 2 ? 0 : repeatMode, shuffleModeEnabled);
    if (previousPeriodIndexInChild != -1) {
      return firstPeriodIndexInChild + previousPeriodIndexInChild;
    } else {
      int previousChildIndex;
      for (previousChildIndex = this.getPreviousChildIndex(childIndex, shuffleModeEnabled);
           previousChildIndex != -1 && this.getTimelineForChild(previousChildIndex).l();
           previousChildIndex = this.getPreviousChildIndex(previousChildIndex, shuffleModeEnabled)) {}

      if (previousChildIndex != -1) {
        firstPeriodIndexInChild = getChildPeriodOffset(previousChildIndex);
        int firstPeriodIndex = getTimelineForChild(previousChildIndex).c(shuffleModeEnabled);
        return firstPeriodIndexInChild + firstPeriodIndex;
      } else {
        // Before the first child, only repeat mode 2 wraps back, to the end given by c().
        return repeatMode == 2 ? this.c(shuffleModeEnabled) : -1;
      }
    }
  }

  @Override
  public final int c(boolean shuffleModeEnabled) {
    // With no children there is no start or end, so -1 is returned.
    if (this.periodCount == 0) {
      return -1;
    } else {
      int childIndex;
      if (shuffleModeEnabled) {
        childIndex = shuffleOrder.d();
      } else {
        childIndex = this.periodCount - 1;
      }

      // Walks backward from the end of the order past empty children. If every child is empty, the
      // result is -1.
      while(this.getTimelineForChild(childIndex).l()) {
        childIndex = this.getPreviousChildIndex(childIndex, shuffleModeEnabled);
        if (childIndex == -1) {
          return -1;
        }
      }

      int childOffset = getChildPeriodOffset(childIndex);
      int firstPeriodIndex = getTimelineForChild(childIndex).c(shuffleModeEnabled);
      return childOffset + firstPeriodIndex;
    }
  }

  @Override
  public final int d(boolean shuffleModeEnabled) {
    if (this.periodCount == 0) {
      return -1;
    } else {
      int childIndex;
      if (shuffleModeEnabled) {
        childIndex = shuffleOrder.e();
      } else {
        childIndex = 0;
      }

      // Walks forward from the start of the order past empty children. If every child is empty,
      // the result is -1.
      while(this.getTimelineForChild(childIndex).l()) {
        childIndex = this.getNextChildIndex(childIndex, shuffleModeEnabled);
        if (childIndex == -1) {
          return -1;
        }
      }

      int childOffset = getChildPeriodOffset(childIndex);
      int lastPeriodIndex = getTimelineForChild(childIndex).d(shuffleModeEnabled);
      return childOffset + lastPeriodIndex;
    }
  }

  @Override
  public final cr5 e(int windowIndex, cr5 window, long defaultPositionProjectionUs) {
    int childIndex = this.getChildIndexForWindow(windowIndex);
    int firstPeriodIndexInChild = this.getChildPeriodOffset(childIndex);
    int firstWindowIndexInChild = this.getChildWindowOffset(childIndex);
    dr5 timeline = this.getTimelineForChild(childIndex);
    timeline.e(windowIndex - firstPeriodIndexInChild, window, defaultPositionProjectionUs);
    Object uidInChild = this.getUidOfChild(childIndex);
    // The child's window uid is wrapped as Pair(childUid, windowUid) unless it equals cr5.p, which
    // is kept as the bare child uid.
    Object newUid = !cr5.p.equals(window.a) ? Pair.create(uidInChild, window.a) : uidInChild;
    window.a = newUid;
    window.n += firstWindowIndexInChild;
    window.o += firstWindowIndexInChild;
    return window;
  }

  @Override
  public final ar5 f(Object periodUid, ar5 period) {
    // The uid must be a Pair as built by i() or g(); any other object fails with
    // ClassCastException.
    Pair<Object, Object> childUidAndChildPeriodUid = (Pair) periodUid;
    Object childUid = childUidAndChildPeriodUid.first;
    Object childPeriodUid = childUidAndChildPeriodUid.second;
    int childIndex = this.getChildIndexForUid(childUid);
    int firstWindowIndexInChild = this.getChildPeriodOffset(childIndex);
    dr5 timeline = this.getTimelineForChild(childIndex);
    timeline.f(childPeriodUid, period);
    period.c += firstWindowIndexInChild;
    // The child overwrote b with its own uid, so the full composite uid is restored.
    period.b = periodUid;
    return period;
  }

  @Override
  public final ar5 g(int periodIndex, ar5 period, boolean setIds) {
    int childIndex = this.getChildIndexForPeriod(periodIndex);
    int firstWindowIndexInChild = this.getChildWindowOffset(childIndex);
    int firstPeriodIndexInChild = this.getChildPeriodOffset(childIndex);
    dr5 timeline = this.getTimelineForChild(childIndex);
    timeline.g(periodIndex - firstWindowIndexInChild, period, setIds);
    period.c += firstPeriodIndexInChild;
    if (setIds) {
      Object childUid = this.getUidOfChild(childIndex);
      Object periodUid = period.b;
      // Fails fast with NullPointerException if the child left the period uid null.
      periodUid.getClass();
      period.b = Pair.create(childUid, periodUid);
    }

    return period;
  }

  @Override
  public final int h(Object uid) {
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
        int periodIndexInChild = this.getTimelineForChild(childIndex).h(childPeriodUid);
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
  public final Object i(int periodIndex) {
    int childIndex = this.getChildIndexForPeriod(periodIndex);
    int firstWindowIndexInChild = this.getChildWindowOffset(childIndex);
    dr5 timeline = this.getTimelineForChild(childIndex);
    Object childPeriodUid = timeline.i(periodIndex - firstWindowIndexInChild);
    // Same Pair shape that f() and h() unpack.
    return Pair.create(this.getUidOfChild(childIndex), childPeriodUid);
  }

  public abstract int getChildIndexForPeriod(int periodIndex);

  public abstract int getChildIndexForWindow(int windowIndex);

  public abstract int getChildIndexForUid(Object childUid);

  public abstract dr5 getTimelineForChild(int childIndex);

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
      nextChildIndex = this.shuffleOrder.b(childIndex);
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
      previousChildIndex = this.shuffleOrder.c(childIndex);
    } else if (childIndex > 0) {
      previousChildIndex = childIndex - 1;
    }
    return previousChildIndex;
  }

}
