// Stands in for the ad SDK's pipeline stages, which the code only passes on.
package unnamed;

public final class PipelineStages {
}
