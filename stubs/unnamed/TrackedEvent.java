// Stands in for the ad SDK's tracked event: a name and its params.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class TrackedEvent {
    public final String name;
    private final Map<String, String> params = new HashMap<>();

    private TrackedEvent(String name) {
        this.name = name;
    }

    public static TrackedEvent create(String name) {
        return new TrackedEvent(name);
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    public Map<String, String> getParams() {
        return params;
    }
}
