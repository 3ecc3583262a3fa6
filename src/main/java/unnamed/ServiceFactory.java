/*
 * Builds a new ManagedService on each get(), using the shared default scheduler, the backend and
 * storage providers, and a newly created Clock.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.concurrent.Executor;

public final class ServiceFactory implements Provider {
    public final ValueProvider<Executor> executorProvider;
    public final ValueProvider<BackendClient> backendProvider;
    public final ValueProvider<Storage> storageProvider;
    public final ValueProvider<Clock> clockProvider;

    @Override
    public final Object get() {
        Scheduler scheduler = SharedExecutors.defaultScheduler;
        // Throws NullPointerException if the shared scheduler is not set, before any provider is
        // called.
        Preconditions.checkNotNull(scheduler);
        BackendClient backend = backendProvider.get();
        // storageProvider must be a StorageProvider; otherwise this cast throws
        // ClassCastException.
        StorageProvider storage = (StorageProvider) storageProvider;
        Storage storageInstance = storage.get();
        Clock clock = new Clock();
        return new ManagedService(scheduler, backend, storageInstance, clock);
    }

    public ServiceFactory(
            ValueProvider<Executor> executorProvider,
            ValueProvider<BackendClient> backendProvider,
            ValueProvider<Storage> storageProvider,
            ValueProvider<Clock> clockProvider
    ) {
        this.executorProvider = executorProvider;
        this.backendProvider = backendProvider;
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
    }
}
