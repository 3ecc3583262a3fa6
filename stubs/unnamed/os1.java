// Stands in for the ad SDK's base response, which gives the ad error it carries.
package unnamed;

public final class os1 {
    private final io0 error;

    public os1(io0 error) {
        this.error = error;
    }

    public io0 a() {
        return error;
    }
}
