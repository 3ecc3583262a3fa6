/*
 * Buffers events for another sink and forwards them in batches. send only queues; the constructor
 * schedules flushQueue at a fixed rate, with interval and queue limit read from flags, and
 * flushQueue drains everything to the delegate on the executor's thread. Once the queue reaches
 * the limit, new events are dropped.
 */
package unnamed;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ThrottledEventSink implements EventSink {

    public final EventSink delegate;
    public final int maxQueueSize;
    public final AtomicBoolean droppedFlag;
    public final Queue<TrackedEvent> queue;

    public ThrottledEventSink(EventSink eventSink, ScheduledExecutorService executorService) {
        delegate = eventSink;
        queue = new LinkedBlockingQueue<TrackedEvent>();
        maxQueueSize = FlagStore.flags().get(AdsFlags.EVENT_QUEUE_LIMIT);
        droppedFlag = new AtomicBoolean(false);

        int flushIntervalMs = FlagStore.flags().get(AdsFlags.EVENT_FLUSH_INTERVAL_MS);
        executorService.scheduleAtFixedRate(this::flushQueue, flushIntervalMs, flushIntervalMs, TimeUnit.MILLISECONDS);
    }

    @Override
    public final void send(TrackedEvent event) {
        if (queue.size() >= maxQueueSize) {
            // droppedFlag is never cleared, so only the first overflow adds a marker: with a limit
            // of 100 and 100 queued, the event becomes a dropped_event carrying its action, and
            // later overflows vanish silently. The marker goes in past the limit, so the queue can
            // hold 101.
            if (!droppedFlag.getAndSet(true)) {
                final TrackedEvent dropMsg = TrackedEvent.create("dropped_event");
                final Map<String, String> params = event.getParams();
                if (params.containsKey("action")) {
                    dropMsg.put("dropped_action", params.get("action"));
                }

                queue.offer(dropMsg);
            }
        } else {
            queue.offer(event);
        }
    }

    @Override
    public final String describe(TrackedEvent event) {
        return delegate.describe(event);
    }

    public final void flushQueue() {
        while (!queue.isEmpty()) {
            delegate.send(queue.remove());
        }
    }
}
