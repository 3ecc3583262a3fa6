// Stands in for the ad SDK's ad error, which describes itself.
package unnamed;

public final class AdError {
    private final String description;

    public AdError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
