// Stands in for the ad SDK's module that provides the pipeline stages.
package unnamed;

public final class PipelineStagesProvider extends InstanceProvider<PipelineStages> {
    public PipelineStagesProvider(PipelineStages pipeline) {
        super(pipeline);
    }

    public PipelineStages provide() {
        return get();
    }
}
