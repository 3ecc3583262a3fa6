// Stands in for the ad SDK's adapter response: adapter name, latency, base response and credentials.
package unnamed;

import java.util.Map;

public final class AdapterResponse {
    public final String adapterName;
    public final long latencyMillis;
    public final BaseResponse baseResponse;
    public final Map<String, String> credentials;

    public AdapterResponse(String adapter, long latencyMillis, BaseResponse baseResponse, Map<String, String> credentials) {
        adapterName = adapter;
        this.latencyMillis = latencyMillis;
        this.baseResponse = baseResponse;
        this.credentials = credentials;
    }
}
