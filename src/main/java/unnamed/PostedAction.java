/*
 * Wraps one VideoCache.doWork call with a fixed key and values as a task. runTask runs the work,
 * then posts a CompletionTask for this task to the main thread handler from a finally block, so it
 * is posted even when doWork throws.
 */
package unnamed;

public final class PostedAction extends BaseTask {
    public final Session session;
    public final VideoCache worker;
    public final String key;
    public final String[] values;

    public PostedAction(final Session session, final VideoCache worker, final String key, final String[] values) {
        this.session = session;
        this.worker = worker;
        this.key = key;
        this.values = values;
        // Registered on the TaskRegistry as soon as it is constructed.
        TaskRegistry.getInstance().register(this);
    }

    @Override
    public final void runTask() {
        try {
            this.worker.doWork(this.key, this.values);
        } finally {
            MainThread.handler.post(new CompletionTask(this));
        }
    }
}
