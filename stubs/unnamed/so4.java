// Stands in for the ad SDK's pipeline, which the code only passes on.
package unnamed;

public final class so4 {
}
