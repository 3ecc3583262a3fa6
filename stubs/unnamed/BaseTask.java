// Stands in for the ad SDK's task base: a task runs its runTask().
package unnamed;

public abstract class BaseTask {
    public abstract void runTask();
}
