// Stands in for the ad SDK's app state, which the code only passes on.
package unnamed;

public final class AppState {
}
