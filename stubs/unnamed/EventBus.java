// Stands in for the ad SDK's registry of running tasks.
package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    public final Set<Object> registered = ConcurrentHashMap.newKeySet();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(Object task) {
        registered.add(task);
    }

    public void unregister(Object task) {
        registered.remove(task);
    }
}
