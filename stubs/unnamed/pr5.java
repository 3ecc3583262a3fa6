// Stands in for the media library's holder of the creator (shrunken name pr5) that AudioAttributesWrapper loads.
package unnamed;

public final class pr5 implements fn5 {
  public static final fn5 a = new pr5();
}
