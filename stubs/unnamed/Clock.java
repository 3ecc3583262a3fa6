// Stands in for the ad SDK's clock, which the code only passes on.
package unnamed;

public final class Clock {
}
