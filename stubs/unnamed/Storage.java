// Stands in for the ad SDK's storage, which the code only passes on.
package unnamed;

public final class Storage {
}
