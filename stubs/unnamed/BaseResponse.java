// Stands in for the ad SDK's base response, which gives the ad error it carries.
package unnamed;

public final class BaseResponse {
    private final AdError error;

    public BaseResponse(AdError error) {
        this.error = error;
    }

    public AdError getAdError() {
        return error;
    }
}
