// Stands in for the ad SDK's pipeline, built from its executor, scheduler and stages.
package unnamed;

public final class qo4 {
    public final go4 executor;
    public final uo4 scheduler;
    public final so4 pipeline;
    public final Object listener;

    public qo4(go4 executor, uo4 scheduler, so4 pipeline, Object listener) {
        this.executor = executor;
        this.scheduler = scheduler;
        this.pipeline = pipeline;
        this.listener = listener;
    }
}
