// Stands in for the ad SDK's signal builder: it keeps the state a task sets.
package unnamed;

public final class SignalBuilder {
    public volatile SignalState state;

    public void setState(SignalState state) {
        this.state = state;
    }
}
