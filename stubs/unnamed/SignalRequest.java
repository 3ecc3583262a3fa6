// Stands in for the ad SDK's signal request.
package unnamed;

public final class SignalRequest {
}
