package unnamed;

import com.google.common.base.Preconditions;

import java.util.concurrent.Executor;

public final class BackgroundWorkerFactory implements Provider {

  public final ValueProvider<Settings> sourceProvider;

  public final ValueProvider<Executor> executorProvider;

  /**
   * Each call builds a new worker from the current settings and the shared scheduler held in
   * SharedExecutors.
   */
  @Override
  public final Object get() {

    Settings settings = this.sourceProvider.get();
    Scheduler scheduler = SharedExecutors.defaultScheduler;
    Preconditions.checkNotNull(scheduler);
    return new BackgroundWorker<>(settings, scheduler);
  }

  public BackgroundWorkerFactory(ValueProvider<Settings> sourceProvider, ValueProvider<Executor> executorProvider) {
    this.sourceProvider = sourceProvider;
    this.executorProvider = executorProvider;
  }
}
