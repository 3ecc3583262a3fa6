// Stands in for the ad SDK's signal metadata: its data, and the number its tasks start after.
package unnamed;

public final class SignalMetadata {
    private final Object data;
    private final int after;

    public SignalMetadata(Object data, int after) {
        this.data = data;
        this.after = after;
    }

    public Object getData() {
        return data;
    }

    public int getAfter() {
        return after;
    }
}
