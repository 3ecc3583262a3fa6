// Stands in for the ad SDK's managed service, built from its parts.
package unnamed;

public final class ManagedService {
    public final Scheduler scheduler;
    public final BackendClient backend;
    public final Storage storage;
    public final Clock clock;

    public ManagedService(Scheduler scheduler, BackendClient backend, Storage storage, Clock clock) {
        this.scheduler = scheduler;
        this.backend = backend;
        this.storage = storage;
        this.clock = clock;
    }
}
