// Stands in for the media library's type of AudioAttributesWrapper's last constructor argument (shrunken name qr5).
package unnamed;

public final class qr5 {}
