/*
 * Exercises a group of ad SDK classes under Robolectric. The covered paths are a reporting helper
 * that blocks on a static latch until a posted setup task runs, safe-parcel creators, reflective
 * boolean signal tasks, and cache actions that stay registered until the main looper idles. The
 * tests also cover token retrieval into futures, a binder callback proxy, click dispatch, lite
 * message setters, provider-based factories, a signal task factory and response info JSON. Several
 * tests touch static state (ReportingHelper.initLatch, ReportingHelper.reporter, the TaskRegistry
 * and SdkRoot singletons), so each test sets the parts of it that it relies on before acting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.common.util.concurrent.SettableFuture;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdSdkAndroidTest {
    /**
     * The Robolectric application context supplies the package name that the report payload is
     * checked against.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void reportWaitsForLatchAndLogsEvent() throws Exception {
        // With the latch closed, report must block: the reporting thread is expected to still be
        // alive after a 300 ms join.
        ReportingHelper.initLatch.close();
        List<Runnable> pending = new ArrayList<>();
        // The executor argument is pending::add, so tasks the helper posts are collected rather
        // than run; running the first one by hand is what lets the blocked thread finish and
        // leaves ReportingHelper.reporter holding the logger.
        ReportingHelper helper = new ReportingHelper(new SignalContext(context, pending::add, null, null));
        // A specific code of -1 is expected to come out as a null specificCode, while 7 later is
        // kept as 7.
        Thread reporting = new Thread(() -> helper.report(3, -1, 42L, "msg", new IllegalStateException("boom")));
        reporting.start();
        reporting.join(300);
        assertTrue(reporting.isAlive());
        pending.get(0).run();
        reporting.join(5000);
        EventLogger logger = ReportingHelper.reporter;
        LoggedEvent event = logger.logged.get(0);
        assertEquals(3, event.eventCode);
        assertNull(event.specificCode);
        // The payload is read back in write order: package name, the long 42, the message, the
        // throwable's text (starting with its toString), then its class name.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(event.payload));
        assertEquals(context.getPackageName(), in.readUTF());
        assertEquals(42L, in.readLong());
        assertEquals("msg", in.readUTF());
        assertTrue(in.readUTF().startsWith("java.lang.IllegalStateException: boom"));
        assertEquals("java.lang.IllegalStateException", in.readUTF());
        // A report with null message and null throwable is still logged.
        helper.report(4, 7, 1L, null, null);
        assertEquals(Integer.valueOf(7), logger.logged.get(1).specificCode);
        // Once enabled is false, report adds nothing, so the log stays at two entries.
        helper.enabled = false;
        helper.report(5, 1, 1L, "m", null);
        assertEquals(2, logger.logged.size());
    }

    @Test
    public void reportSendsNothingBeforeSetUpOrWithoutLogger() {
        // The latch is open and a logger is installed, but the executor drops every posted task,
        // so the fresh helper is never set up and its first report must log nothing.
        ReportingHelper.initLatch.open();
        EventLogger logger = new EventLogger(context);
        ReportingHelper.reporter = logger;
        ReportingHelper helper = new ReportingHelper(new SignalContext(context, task -> { }, null, null));
        helper.report(1, -1, 1L, "m", null);
        // Forcing enabled true does not help when no reporter is installed, so the list stays
        // empty.
        ReportingHelper.reporter = null;
        helper.enabled = true;
        helper.report(1, -1, 1L, "m", null);
        assertTrue(logger.logged.isEmpty());
    }

    @Test
    public void creatorsReadSafeParcelsSkippingUnknownFields() {
        Parcel parcel = Parcel.obtain();
        // beginObjectHeader and finishObjectHeader frame the object with its length, which tells
        // the creator where to stop. Field 40 is unknown to ParcelCreator and must be skipped, and
        // field 4 is never written, so f4 stays null.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, "name", false);
        SafeParcelWriter.writeLong(parcel, 3, 7L);
        SafeParcelWriter.writeInt(parcel, 40, 99);
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        SafeParcelWriter.writeBundle(parcel, 7, bundle, false);
        SafeParcelWriter.writeBoolean(parcel, 8, true);
        SafeParcelWriter.writeLong(parcel, 9, 8L);
        SafeParcelWriter.writeInt(parcel, 11, 5);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        // The parcel must be rewound before reading, or the creator would start past the written
        // data.
        parcel.setDataPosition(0);
        ParcelRecord record = (ParcelRecord) new ParcelCreator().createFromParcel(parcel);
        assertEquals("name", record.f2);
        assertEquals(7L, record.f3);
        assertNull(record.f4);
        assertEquals("v", record.f7.getString("k"));
        assertTrue(record.f8);
        assertEquals(8L, record.f9);
        assertEquals(5, record.f11);

        Binder binder = new Binder();
        parcel = Parcel.obtain();
        header = SafeParcelWriter.beginObjectHeader(parcel);
        // Fields are written out of id order and field 5 is unknown, so BinderParcelCreator must
        // dispatch on field id, not position.
        SafeParcelWriter.writeString(parcel, 5, "unknown", false);
        SafeParcelWriter.writeIBinder(parcel, 2, binder, false);
        SafeParcelWriter.writeBoolean(parcel, 1, true);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        BinderRecord result = (BinderRecord) new BinderParcelCreator().createFromParcel(parcel);
        assertTrue(result.value);
        // A local Binder parcelled within one process reads back as the same object.
        assertSame(binder, result.binder);
    }

    /**
     * The targets for collect are looked up with getMethod(name, Object.class), so each must be
     * public static and take one Object. This one returns true only for "arg", the value collect
     * passes through SignalContext.
     */
    public static boolean yes(Object arg) {
        return "arg".equals(arg);
    }

    public static boolean no(Object arg) {
        return false;
    }

    public static boolean fail(Object arg) {
        throw new IllegalStateException();
    }

    /**
     * A null Boolean result is expected to leave the state at ENUM_FAILURE.
     */
    public static Boolean nothing(Object arg) {
        return null;
    }

    private static SignalState collect(String name) throws Exception {
        // The lookup lambda ignores its arguments and always yields this method, or null when no
        // name is given, which models a missing method.
        Method method = name == null ? null : AdSdkAndroidTest.class.getMethod(name, Object.class);
        SignalBuilder signal = new SignalBuilder();
        new BooleanStateTask(new SignalContext(null, null, "arg", (c, m) -> method), "", "", signal, 0, 0).call();
        return signal.state;
    }

    @Test
    public void signalTasksActionsTokensProxyAndClicks() throws Exception {
        // true maps to ENUM_TRUE, false to ENUM_FALSE, and a thrown exception to ENUM_FAILURE.
        assertEquals(SignalState.ENUM_TRUE, collect("yes"));
        assertEquals(SignalState.ENUM_FALSE, collect("no"));
        assertEquals(SignalState.ENUM_FAILURE, collect("fail"));

        List<String> cached = new ArrayList<>();
        // The cache stub records every URL it is asked about and throws for the empty URL, so one
        // action succeeds and one fails.
        VideoCache worker = new VideoCache(null) {
            @Override
            public boolean isCached(String url) {
                cached.add(url);
                if (url.isEmpty()) {
                    throw new IllegalStateException();
                }
                return true;
            }

            @Override
            public void clearCache() {
            }
        };
        PostedAction ok = new PostedAction(null, worker, "u", new String[0]);
        PostedAction bad = new PostedAction(null, worker, "", new String[0]);
        // Both actions register with TaskRegistry even when runTask throws. They stay registered
        // until the main looper runs its posted work, after which both are gone.
        ok.runTask();
        assertThrows(IllegalStateException.class, bad::runTask);
        assertTrue(TaskRegistry.getInstance().registered.containsAll(Arrays.asList(ok, bad)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(TaskRegistry.getInstance().registered.contains(ok) || TaskRegistry.getInstance().registered.contains(bad));
        assertEquals(Arrays.asList("u", ""), cached);

        SettableFuture<Object> resolved = SettableFuture.create();
        // A non-empty token in the store resolves the future with it; an empty token makes the
        // future fail, so get throws ExecutionException.
        SdkRoot.getInstance().getServices().getTokenStore().set("token");
        new TokenRetrievalRunnable(null, resolved).run();
        assertEquals("token", resolved.get());
        SettableFuture<Object> failed = SettableFuture.create();
        SdkRoot.getInstance().getServices().getTokenStore().set("");
        new TokenRetrievalRunnable(null, failed).run();
        assertThrows(ExecutionException.class, failed::get);

        int[] code = {0};
        // The stub binder checks the interface descriptor and records the transaction code;
        // notifyPresented is expected to send code 1.
        new AppOpenPresentationCallbackProxy(new Binder() {
            @Override
            protected boolean onTransact(int transaction, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdPresentationCallback");
                code[0] = transaction;
                reply.writeNoException();
                return true;
            }
        }).notifyPresented();
        assertEquals(1, code[0]);

        ClickEvent click = new ClickEvent();
        List<ClickEvent> seen = new ArrayList<>();
        // The dispatcher hands the same click to the consumer on every call, so two calls give two
        // entries of one object.
        ClickDispatcher dispatcher = new ClickDispatcher(click);
        dispatcher.dispatch(seen::add);
        dispatcher.dispatch(seen::add);
        assertEquals(Arrays.asList(click, click), seen);
    }

    @Test
    public void nullOrMissingReflectiveResultLeavesFailure() throws Exception {
        assertEquals(SignalState.ENUM_FAILURE, collect("nothing"));
        assertEquals(SignalState.ENUM_FAILURE, collect(null));
    }

    /**
     * getDeclaredField looks only at the object's own class, not its superclasses.
     */
    private static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    @Test
    public void messagesProvidersTaskFactoryAndResponseInfo() throws Exception {
        // dynamicMethod(4) yields a fresh mutable instance. Setting version, metadata and settings
        // sets presence bits 1, 2 and 4, giving bitField0 = 1 + 2 + 4 = 7.
        ConfigProto config = (ConfigProto) ConfigProto.getDefaultInstance().dynamicMethod(4, null, null);
        ConfigMetadata metadata = new ConfigMetadata();
        ConfigProto.setVersion(config, new ConfigVersion(2));
        ConfigProto.setMetadata(config, metadata);
        ConfigProto.setSettings(config, ConfigSettings.getDefaultInstance());
        assertEquals(7, field(config, "bitField0"));
        assertEquals(2, field(config, "version"));
        assertSame(metadata, field(config, "metadata"));
        AdPayloadProto payload = (AdPayloadProto) AdPayloadProto.getDefaultInstance().dynamicMethod(4, null, null);
        AdPayloadProto.setValue(payload, "v");
        // setValue stores the string in zze and sets presence bit 1 in zzb.
        assertEquals("v", field(payload, "zze"));
        assertEquals(1, field(payload, "zzb"));
        assertSame(ConfigProto.getDefaultInstance(), ConfigProto.newBuilder().defaultInstance);
        assertSame(AdPayloadProto.defaultInstance(), payload.createBuilder().defaultInstance);
        assertSame(ConfigSettings.getDefaultInstance(), new SettingsBuilder(null).defaultInstance);

        Client client = new Client();
        Settings settings = new Settings();
        // get() builds an AppModule from the client, key and settings providers; the other
        // providers only need to produce values.
        AppModule module = (AppModule) new ModuleFactory(AppState::new, new ClientProvider(client), new KeyProvider("key"),
                () -> "pkg", () -> context, new SettingsProvider(settings), TimeSource::new, Store::new).get();
        assertSame(client, module.client);
        assertEquals("key", module.apiKey);
        assertSame(settings, module.settings);
        Storage storage = new Storage();
        ManagedService service = (ManagedService) new ServiceFactory(null, BackendClient::new, new StorageProvider(storage), null).get();
        assertSame(SharedExecutors.defaultScheduler, service.scheduler);
        assertSame(storage, service.storage);
        ComponentSettings componentSettings = new ComponentSettings();
        ComponentService component = (ComponentService) new ServiceFactoryProvider(new ContextProvider(context), new ComponentSettingsProvider(componentSettings)).get();
        assertSame(context, component.context);
        assertSame(componentSettings, component.settings);
        PipelineExecutor executor = new PipelineExecutor();
        PipelineStages stages = new PipelineStages();
        Pipeline pipeline = (Pipeline) new PipelineProvider(() -> executor, null, new PipelineStagesProvider(stages)).get();
        assertSame(executor, pipeline.executor);
        assertSame(stages, pipeline.pipeline);
        assertSame(settings, ((BackgroundWorker<?>) new BackgroundWorkerFactory(() -> settings, null).get()).settings);

        SignalMetadata signals = new SignalMetadata("data", 3);
        // With the flag true and non-null data, exactly one MetadataSignalTask is made, carrying
        // the metadata's 3 as after. A false flag or null data gives an empty list.
        List<Callable<Void>> tasks = AdTaskFactory.create("unit", context, true, 0).createTasks(signals, context, new SignalLogger(), null);
        assertEquals(1, tasks.size());
        assertEquals(3, ((MetadataSignalTask) tasks.get(0)).after);
        assertTrue(AdTaskFactory.create("unit", context, false, 0).createTasks(signals, context, new SignalLogger(), null).isEmpty());
        assertTrue(AdTaskFactory.create("unit", context, true, 0).createTasks(new SignalMetadata(null, 3), context, new SignalLogger(), null).isEmpty());

        // The JSON uses the keys "Adapter", "Latency", "Credentials" (a nested object) and "Ad
        // Error" (the error message).
        JSONObject json = AdResponseInfo.fromResponse(new AdapterResponse("Adapter", 12L, new BaseResponse(new AdError("No fill")),
                Collections.singletonMap("id", "7"))).toJsonObject();
        assertEquals("Adapter", json.getString("Adapter"));
        assertEquals(12L, json.getLong("Latency"));
        assertEquals("7", json.getJSONObject("Credentials").getString("id"));
        assertEquals("No fill", json.getString("Ad Error"));
    }

    @Test
    public void responseInfoWithoutErrorOrResponse() throws Exception {
        AdResponseInfo info = AdResponseInfo.fromResponse(new AdapterResponse("A", 1L, null, Collections.emptyMap()));
        // With no error, "Ad Error" holds the string "null". toString is the JSON indented by two
        // spaces, and a null response gives a null info.
        assertEquals("null", info.toJsonObject().getString("Ad Error"));
        assertEquals(info.toJsonObject().toString(2), info.toString());
        assertNull(AdResponseInfo.fromResponse(null));
    }
}
