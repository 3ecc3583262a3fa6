// Stands in for the media library's bundle creator type (shrunken name fn5) that AudioAttributesWrapper loads.
package unnamed;

public interface fn5 {}
