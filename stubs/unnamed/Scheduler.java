// Stands in for the ad SDK's shared scheduling executor.
package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public class Scheduler extends ScheduledThreadPoolExecutor {
    public Scheduler(int threads) {
        super(threads);
    }
}
