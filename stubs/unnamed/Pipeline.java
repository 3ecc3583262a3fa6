// Stands in for the ad SDK's pipeline, built from its executor, scheduler and stages.
package unnamed;

public final class Pipeline {
    public final PipelineExecutor executor;
    public final PipelineScheduler scheduler;
    public final PipelineStages pipeline;
    public final Object listener;

    public Pipeline(PipelineExecutor executor, PipelineScheduler scheduler, PipelineStages pipeline, Object listener) {
        this.executor = executor;
        this.scheduler = scheduler;
        this.pipeline = pipeline;
        this.listener = listener;
    }
}
