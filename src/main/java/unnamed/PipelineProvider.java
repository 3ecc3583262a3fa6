/*
 * Each get call builds a new Pipeline from the executor provider's current value, a freshly made
 * PipelineScheduler and the stages taken from pipelineProvider.
 */
package unnamed;

/** Creates {@link Pipeline} instances from its providers. */
public final class PipelineProvider implements Provider {
  public final ValueProvider<PipelineExecutor> executorProvider;
  public final ValueProvider<PipelineScheduler> schedulerProvider;
  public final ValueProvider<PipelineStages> pipelineProvider;

  public PipelineProvider(
      ValueProvider<PipelineExecutor> executorLifecycleModule,
      ValueProvider<PipelineScheduler> schedulerLifecycleModule,
      ValueProvider<PipelineStages> pipelineLifecycleModule) {
    executorProvider = executorLifecycleModule;
    schedulerProvider = schedulerLifecycleModule;
    pipelineProvider = pipelineLifecycleModule;
  }

  @Override
  public final Object get() {
    // pipelineProvider must be a PipelineStagesProvider because it is cast in order to call
    // provide; any other ValueProvider makes get throw ClassCastException.
    return new Pipeline(
        executorProvider.get(),
        new PipelineScheduler(),
        ((PipelineStagesProvider) pipelineProvider).provide(),
        null);
  }
}
