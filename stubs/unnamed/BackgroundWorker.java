// Stands in for the ad SDK's background worker, built from settings and a scheduler.
package unnamed;

public final class BackgroundWorker<S> {
    public final S settings;
    public final Scheduler scheduler;

    public BackgroundWorker(S settings, Scheduler scheduler) {
        this.settings = settings;
        this.scheduler = scheduler;
    }
}
