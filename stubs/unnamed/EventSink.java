// Stands in for the ad SDK's event sink interface.
package unnamed;

public interface EventSink {
    void send(TrackedEvent event);

    String describe(TrackedEvent event);
}
