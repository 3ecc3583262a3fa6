package unnamed;

/** Creates {@link qo4} instances from its providers. */
public final class PipelineProvider implements al5 {
  public final ll5<go4> executorProvider;
  public final ll5<uo4> schedulerProvider;
  public final ll5<so4> pipelineProvider;

  public PipelineProvider(
      ll5<go4> executorLifecycleModule,
      ll5<uo4> schedulerLifecycleModule,
      ll5<so4> pipelineLifecycleModule) {
    executorProvider = executorLifecycleModule;
    schedulerProvider = schedulerLifecycleModule;
    pipelineProvider = pipelineLifecycleModule;
  }

  @Override
  public final Object a() {
    return new qo4(
        executorProvider.a(),
        new uo4(),
        ((to4) pipelineProvider).a(),
        null);
  }
}
