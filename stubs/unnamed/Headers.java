// Stands in for the ad SDK's response headers.
package unnamed;

public final class Headers {}
