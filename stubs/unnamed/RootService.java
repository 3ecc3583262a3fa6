// Stands in for the ad SDK's root service, which the code only passes on.
package unnamed;

public final class RootService {
}
