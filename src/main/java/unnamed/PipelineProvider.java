package unnamed;

/** Creates {@link qo4} instances from its providers. */
public final class PipelineProvider implements Provider {
  public final ValueProvider<go4> executorProvider;
  public final ValueProvider<uo4> schedulerProvider;
  public final ValueProvider<so4> pipelineProvider;

  public PipelineProvider(
      ValueProvider<go4> executorLifecycleModule,
      ValueProvider<uo4> schedulerLifecycleModule,
      ValueProvider<so4> pipelineLifecycleModule) {
    executorProvider = executorLifecycleModule;
    schedulerProvider = schedulerLifecycleModule;
    pipelineProvider = pipelineLifecycleModule;
  }

  @Override
  public final Object get() {
    return new qo4(
        executorProvider.get(),
        new uo4(),
        ((to4) pipelineProvider).a(),
        null);
  }
}
