// Stands in for the ad SDK's store, which the code only passes on.
package unnamed;

public final class Store {
}
