/*
 * Plain JUnit tests for a throttled event sink, a query-parameter builder, a header builder that
 * copies its list, and lite message dynamic methods and setters. sink() wraps a delegate that
 * records into delivered, together with an executor whose scheduleAtFixedRate only captures the
 * periodic task in flush. Nothing is delivered until a test calls flush.run(). Because JUnit
 * builds a new instance per test, delivered and flush start empty each time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class AdSdkTest {
    private final List<TrackedEvent> delivered = new ArrayList<>();
    private Runnable flush;

    private ThrottledEventSink sink() {
        EventSink delegate = new EventSink() {
            @Override
            public void send(TrackedEvent event) {
                delivered.add(event);
            }

            @Override
            public String describe(TrackedEvent event) {
                return "described " + event.name;
            }
        };
        // Only the captured task is used; scheduleAtFixedRate returns null and never schedules
        // anything, so delivery is fully under test control.
        return new ThrottledEventSink(delegate, new ScheduledThreadPoolExecutor(1) {
            @Override
            public ScheduledFuture<?> scheduleAtFixedRate(Runnable task, long delay, long period, TimeUnit unit) {
                flush = task;
                return null;
            }
        });
    }

    /**
     * Every event is named "click"; a null action leaves its params without an "action" entry.
     */
    private static TrackedEvent event(String action) {
        TrackedEvent event = TrackedEvent.create("click");
        if (action != null) {
            event.put("action", action);
        }
        return event;
    }

    @Test
    public void throttledSinkQueuesToLimitMarksFirstDropAndFlushes() {
        ThrottledEventSink sink = sink();
        // Sending limit + 2 events queues the first limit events. Event a<limit> becomes one
        // "dropped_event" marker carrying its action as dropped_action, and the last event is lost
        // with no second marker. For a limit of 3: a0, a1 and a2 are queued, a3 becomes the marker
        // and a4 is lost, so 4 events are delivered.
        int limit = FlagStore.flags().get(AdsFlags.EVENT_QUEUE_LIMIT);
        for (int i = 0; i < limit + 2; i++) {
            sink.send(event("a" + i));
        }
        assertTrue(delivered.isEmpty());
        flush.run();
        assertEquals(limit + 1, delivered.size());
        assertEquals("a" + (limit - 1), delivered.get(limit - 1).getParams().get("action"));
        TrackedEvent marker = delivered.get(limit);
        assertEquals("dropped_event", marker.name);
        assertEquals("a" + limit, marker.getParams().get("dropped_action"));
    }

    @Test
    public void dropMarkerWithoutActionAndDescribeGoesToDelegate() {
        ThrottledEventSink sink = sink();
        int limit = FlagStore.flags().get(AdsFlags.EVENT_QUEUE_LIMIT);
        for (int i = 0; i <= limit; i++) {
            // The first over-limit event has no action, so its marker is expected to have empty
            // params.
            sink.send(event(i < limit ? "a" : null));
        }
        flush.run();
        assertTrue(delivered.get(limit).getParams().isEmpty());
        // describe is passed straight to the delegate.
        assertEquals("described click", sink.describe(event(null)));
    }

    @Test
    public void paramsBuilderMergesSendsOnExecutorAndRenders() {
        Map<String, String> defaults = new HashMap<>();
        defaults.put("a", "1");
        defaults.put("b", "0");
        List<Runnable> queued = new ArrayList<>();
        List<String> sent = new ArrayList<>();
        // mergeDefaults overlays the client's defaults onto the builder. The query string comes
        // out as a=1&b=x+y, with the space form-encoded as "+".
        ParamsBuilder params = ParamsBuilder.mergeDefaults(new ParamsBuilder(new PingClient(defaults, queued::add, sent::add)))
                .withParam("b", "x y");
        assertEquals("a=1&b=x+y", params.getQueryString());
        // send only hands a task to the client's executor; nothing reaches the sender until that
        // queued runnable runs.
        params.send();
        assertTrue(sent.isEmpty());
        queued.get(0).run();
        assertEquals(Arrays.asList("a=1&b=x+y"), sent);

        // build copies the item list, so adding "z" afterwards does not change the header, and an
        // unset label reads as "".
        List<String> items = new ArrayList<>(Arrays.asList("x", "y"));
        ParsedHeader.Builder builder = new ParsedHeader.Builder().setItems(items);
        ParsedHeader header = builder.build();
        items.add("z");
        assertEquals(Arrays.asList("x", "y"), header.getItems());
        assertEquals("", header.getLabel());
    }

    @Test
    public void defaultsReplaceParamsAndNullItemsClear() {
        Map<String, String> defaults = new HashMap<>();
        defaults.put("k", "default");
        ParamsBuilder params = new ParamsBuilder(new PingClient(defaults, Runnable::run, s -> { })).withParam("k", "mine");
        // A default wins over a param with the same key: "mine" is replaced, giving k=default.
        assertEquals("k=default", ParamsBuilder.mergeDefaults(params).getQueryString());

        ParsedHeader.Builder builder = new ParsedHeader.Builder().setItems(Arrays.asList("x"));
        ParsedHeader built = builder.build();
        // setItems(null) builds a header with an empty list, and a header built earlier keeps its
        // own items.
        assertTrue(builder.setItems(null).build().getItems().isEmpty());
        assertEquals(Arrays.asList("x"), built.getItems());
    }

    @Test
    public void messageMethodsAndNullFields() {
        ConfigProto config = ConfigProto.getDefaultInstance();
        // Code 1 answers byte 1, code 2 null, code 6 the default instance itself, code 3 a
        // MessageInfo holding the default instance and its objects table, and code 4 a new
        // instance. The setters throw NullPointerException on null values.
        assertEquals((byte) 1, config.dynamicMethod(1, null, null));
        assertNull(config.dynamicMethod(2, null, null));
        assertSame(config, config.dynamicMethod(6, null, null));
        LiteMessage.MessageInfo info = (LiteMessage.MessageInfo) AdPayloadProto.getDefaultInstance().dynamicMethod(3, null, null);
        assertSame(AdPayloadProto.getDefaultInstance(), info.defaultInstance);
        assertSame(PayloadEntry.class, info.objects[3]);
        assertFalse(config.dynamicMethod(4, null, null) == config);
        assertThrows(NullPointerException.class, () -> AdPayloadProto.setValue(AdPayloadProto.getDefaultInstance(), null));
        assertThrows(NullPointerException.class, () -> ConfigProto.setMetadata(config, null));
        assertThrows(NullPointerException.class, () -> ConfigProto.setSettings(config, null));
    }
}
