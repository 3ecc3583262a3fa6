// Stands in for the media library's timeline period (shrunken name ar5): its uid and its window.
package unnamed;

public final class ar5 {
  public Object b;
  public int c;
}
