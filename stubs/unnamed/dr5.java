// Stands in for the media library's timeline (shrunken name dr5): a run of windows (j) made of periods (k).
package unnamed;

public abstract class dr5 {

  /** The window after windowIndex: the same one in repeat mode 1, else -1 past the last. */
  public int a(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
    return repeatMode == 1 ? windowIndex : windowIndex + 1 < j() ? windowIndex + 1 : -1;
  }

  /** The window before windowIndex: the same one in repeat mode 1, else -1 before the first. */
  public int b(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
    return repeatMode == 1 ? windowIndex : windowIndex - 1;
  }

  /** The last window, -1 if there is none. */
  public int c(boolean shuffleModeEnabled) {
    return j() - 1;
  }

  /** The first window, -1 if there is none. */
  public int d(boolean shuffleModeEnabled) {
    return l() ? -1 : 0;
  }

  public abstract cr5 e(int windowIndex, cr5 window, long defaultPositionProjectionUs);

  public abstract ar5 f(Object periodUid, ar5 period);

  public abstract ar5 g(int periodIndex, ar5 period, boolean setIds);

  public abstract int h(Object uid);

  public abstract Object i(int periodIndex);

  public abstract int j();

  public abstract int k();

  public boolean l() {
    return j() == 0;
  }
}
