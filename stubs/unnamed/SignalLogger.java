// Stands in for the ad SDK's signal logger that tasks write to.
package unnamed;

public final class SignalLogger {
}
