// Stands in for the ad SDK's signal metadata: its data, and the number its tasks start after.
package unnamed;

public final class kf5 {
    private final Object data;
    private final int after;

    public kf5(Object data, int after) {
        this.data = data;
        this.after = after;
    }

    public Object d() {
        return data;
    }

    public int s() {
        return after;
    }
}
