// Stands in for the ad SDK's signal states.
package unnamed;

public enum SignalState {
    ENUM_FAILURE,
    ENUM_TRUE,
    ENUM_FALSE
}
