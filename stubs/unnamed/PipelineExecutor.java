// Stands in for the ad SDK's pipeline executor, which the code only passes on.
package unnamed;

public final class PipelineExecutor {
}
