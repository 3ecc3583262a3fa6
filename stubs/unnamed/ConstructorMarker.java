// Stands in for the media library's constructor marker, the type of AudioAttributesWrapper's last constructor argument, which is always null.
package unnamed;

public final class ConstructorMarker {}
