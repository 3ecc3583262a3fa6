// Stands in for the ad SDK's component settings, which the code only passes on.
package unnamed;

public final class ComponentSettings {
}
