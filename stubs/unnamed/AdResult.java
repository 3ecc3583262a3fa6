// Stands in for the ad SDK's ad result, whose value ParamsBuilder adds.
package unnamed;

public final class AdResult {
    public final String value;

    public AdResult(String value) {
        this.value = value;
    }
}
