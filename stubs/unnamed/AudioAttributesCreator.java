// Stands in for the media library's holder of the audio attributes' bundle creator (its instance INSTANCE) that AudioAttributesWrapper loads.
package unnamed;

public final class AudioAttributesCreator implements BundleableCreator {
  public static final BundleableCreator INSTANCE = new AudioAttributesCreator();
}
