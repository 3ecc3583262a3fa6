package unnamed;

import java.util.concurrent.Executor;

public final class BackgroundWorkerFactory implements al5 {

  public final ll5<Settings> sourceProvider;

  public final ll5<Executor> executorProvider;

  /**
   * Each call builds a new worker from the current settings and the shared scheduler held in
   * SchedulerHolder.
   */
  @Override
  public final Object a() {

    Settings settings = this.sourceProvider.a();
    Scheduler scheduler = SchedulerHolder.scheduler;
    fl5.b(scheduler);
    return new Worker2<>(settings, scheduler);
  }

  public BackgroundWorkerFactory(ll5<Settings> sourceProvider, ll5<Executor> executorProvider) {
    this.sourceProvider = sourceProvider;
    this.executorProvider = executorProvider;
  }
}
