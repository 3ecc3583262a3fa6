// Stands in for the ad SDK's settings, which the code only passes on.
package unnamed;

public final class Settings {
}
