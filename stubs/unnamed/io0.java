// Stands in for the ad SDK's ad error, which describes itself.
package unnamed;

public final class io0 {
    private final String description;

    public io0(String description) {
        this.description = description;
    }

    public String e() {
        return description;
    }
}
