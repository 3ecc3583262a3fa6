package unnamed;

public final class PostedAction extends BaseTask {
    public final Session context;
    public final Worker2 worker;
    public final String key;
    public final String[] values;

    public PostedAction(final Session context, final Worker2 worker, final String key, final String[] values) {
        this.context = context;
        this.worker = worker;
        this.key = key;
        this.values = values;
        // Registered on the EventBus as soon as it is constructed.
        EventBus.getInstance().register(this);
    }

    @Override
    public final void runTask() {
        try {
            this.worker.doWork(this.key, this.values);
        } finally {
            // Posted to the main thread even when doWork throws; the exception still propagates
            // afterwards.
            MainThread.handler.post(new CompletionTask(this));
        }
    }
}
