// Stands in for the ad SDK's completion of a posted action: the action leaves the task registry.
package unnamed;

public final class CompletionTask implements Runnable {
    private final PostedAction action;

    public CompletionTask(PostedAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        TaskRegistry.getInstance().unregister(action);
    }
}
