// Stands in for the ad SDK's registry of running tasks.
package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class TaskRegistry {
    private static final TaskRegistry INSTANCE = new TaskRegistry();
    public final Set<Object> registered = ConcurrentHashMap.newKeySet();

    public static TaskRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Object task) {
        registered.add(task);
    }

    public void unregister(Object task) {
        registered.remove(task);
    }
}
