// Stands in for the media library's media source holder (shrunken name wp5): a child timeline and its uid.
package unnamed;

public interface wp5 {
  dr5 a();

  Object zza();
}
