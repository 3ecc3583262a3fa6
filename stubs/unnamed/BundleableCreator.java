// Stands in for the media library's bundle creator type (Bundleable.Creator, gone from media3 1.8.0) that AudioAttributesWrapper loads.
package unnamed;

public interface BundleableCreator {}
