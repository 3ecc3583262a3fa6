// Stands in for the ad SDK's adapter response: adapter name, latency, base response and credentials.
package unnamed;

import java.util.Map;

public final class ft1 {
    public final String c;
    public final long d;
    public final os1 e;
    public final Map<String, String> f;

    public ft1(String adapter, long latencyMillis, os1 baseResponse, Map<String, String> credentials) {
        c = adapter;
        d = latencyMillis;
        e = baseResponse;
        f = credentials;
    }
}
