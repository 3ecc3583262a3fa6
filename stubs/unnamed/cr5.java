// Stands in for the media library's timeline window (shrunken name cr5): its uid and first and last period.
package unnamed;

public final class cr5 {

  /** The uid of the window of a timeline that holds only that one window. */
  public static final Object p = new Object();

  public Object a;
  public int n;
  public int o;
}
