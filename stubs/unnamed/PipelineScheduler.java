// Stands in for the ad SDK's pipeline scheduler, which the code only passes on.
package unnamed;

public final class PipelineScheduler {
}
