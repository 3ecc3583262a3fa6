// Stands in for the ad SDK's time source, which the code only passes on.
package unnamed;

public final class TimeSource {
}
