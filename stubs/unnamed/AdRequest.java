// Stands in for the ad SDK's ad request, whose value ParamsBuilder adds.
package unnamed;

public final class AdRequest {
    public final String value;

    public AdRequest(String value) {
        this.value = value;
    }
}
