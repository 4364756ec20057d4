/*
 * Robolectric tests for the camera control jobs. They cover capture request options passing
 * through CameraControlBinder to the active camera, and the CallbackDispatcher kinds that build
 * tagged futures, initialise GL renderers, provide surfaces and forward results. Futures come from
 * FutureAdapter.create around a resolver, and tagged() checks the resolver's return value in
 * toString. onGl() waits for a task posted to an engine's GL thread, so GL work posted before it
 * has been handled when the assertions run.
 */
package jobs;

import static impl.OverridePriority.ALWAYS_OVERRIDE;
import static imaging.DynamicRangeInfo.*;
import static impl.CaptureRequestConfig.*;
import static org.junit.Assert.*;

import adapter.FutureAdapter;
import android.util.Size;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;
import camera.control.*;
import core.*;
import effect.EffectPipeline;
import gl.RenderEngine;
import glutil.InputFormat;
import glvideo.VideoRenderEngine;
import imaging.DynamicRangeInfo;
import impl.*;
import interop.CaptureOptionsControl;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicReference;
import messaging.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import pipeline.*;
import preview.PreviewTarget;
import support.PipelineHolder;
import tracking.PendingState;
import usecase.ObservedUseCase;

@RunWith(RobolectricTestRunner.class)
public class CameraControlJobsTest {
    /**
     * Two options, which apply() writes as alternating key/value pairs.
     */
    ConfigOption<Integer> a = new ConfigOption<>("a"), b = new ConfigOption<>("b");
    ListenerRegistry reg = new ListenerRegistry();
    ActiveCamera cam = new ActiveCamera(reg);
    /**
     * Runs callbacks inline, so binder work given this executor finishes before the call returns.
     */
    Executor ex = Runnable::run;
    CaptureOptionsControl ctl = new CaptureOptionsControl();
    CameraControlBinder binder = new CameraControlBinder(ctl, new CameraThreads(ex), reg);
    OutputSpec spec = new OutputSpec("shaders");

    /**
     * Caps every wait at five seconds, so a future that never completes fails the test instead of
     * hanging it.
     */
    static Object get(Future f) throws Exception {
        return f.get(5, TimeUnit.SECONDS);
    }

    /**
     * Drops the ExecutionException wrapper so tests compare the original failure.
     */
    static Throwable cause(Future f) {
        return assertThrows(ExecutionException.class, () -> get(f)).getCause();
    }

    /**
     * CallbackToFutureAdapter futures print their tag as tag=[...], and the tag is the resolver's
     * return value.
     */
    static void tagged(Future f, String tag) {
        assertTrue(f.toString().contains("tag=[" + tag + "]"));
    }

    static Future make(Resolver resolver) {
        return FutureAdapter.create(resolver);
    }

    static void onGl(RenderEngine e, Runnable r) throws Exception {
        get(make(c -> {
            // The future completes only after r runs on the GL thread, so returning means r has
            // finished. ErrorSink(1) receives any failure.
            e.runOnGlThread(() -> { r.run(); c.set(null); }, new ErrorSink(1));
            return "";
        }));
    }

    Future apply(Object... kv) {
        RequestOptions o = new RequestOptions();
        // Each option is inserted with ALWAYS_OVERRIDE. kv must have even length, or the value
        // lookup runs past the end.
        for (int i = 0; i < kv.length; i += 2) o.insertOption((ConfigOption) kv[i], ALWAYS_OVERRIDE, kv[i + 1]);
        return binder.applyCaptureRequestOptions(o);
    }

    @Test
    public void optionsReachCameraAndFutureFollows() throws Exception {
        binder.attach(cam);
        // Both applies happen before the main looper runs. The options merge: the later a=3
        // replaces a=1, and b=2 is kept.
        Future first = apply(a, 1, b, 2), f = apply(a, 3);
        assertEquals(Map.of(a, 3, b, 2), ctl.builder.mutableConfig.values);
        assertFalse(f.isDone());
        // Idling the main looper runs the queued update, which completes both futures and delivers
        // the merged map to the camera.
        ShadowLooper.idleMainLooper();
        assertNull(get(f));
        assertTrue(first.isDone());
        assertEquals(Map.of(a, 3, b, 2), cam.taken.options.values);
    }

    @Test
    public void resetFailsPendingOnce() throws Exception {
        binder.attach(cam);
        Future f = apply(a, 1), r = ctl.pendingReset.future;
        binder.reset();
        // The second reset finds nothing pending, so each future fails exactly once.
        binder.reset();
        for (Future p : List.of(f, r)) {
            Throwable t = cause(p);
            assertTrue(t instanceof CanceledOperationException);
            assertEquals("The camera control has became inactive.", t.getMessage());
        }
        // Reset also clears the pending update and unregisters the control's listener.
        assertNull(ctl.pendingUpdate);
        assertTrue(reg.listeners.isEmpty());
    }

    @Test
    public void attachCameraOrNull() {
        binder.attach(cam);
        // Attaching the same camera twice registers a single listener, keyed by the control, with
        // the direct executor.
        binder.attach(cam);
        assertEquals(Map.of(ctl, ex), reg.listeners);
        ShadowLooper.idleMainLooper();
        assertNotNull(cam.taken);
        // Detaching with null drops the use case config but keeps that one registration.
        binder.attach(null);
        assertNull(binder.getUseCaseConfig());
        assertEquals(1, reg.listeners.size());
    }

    @Test
    public void runtimeInitAndPublishedCompleter() throws Exception {
        List<Runnable> queued = new ArrayList<>();
        // The runtime's executor only collects tasks, so init stays pending until they are run by
        // hand.
        CameraRuntime rt = new CameraRuntime(queued::add);
        Future f = make(new CallbackDispatcher(1, rt, RuntimeEnvironment.getApplication()));
        tagged(f, "CameraX initInternal");
        queued.forEach(Runnable::run);
        assertNull(get(f));
        assertNotNull(rt.context);
        SurfaceRequestHandle req = new SurfaceRequestHandle(null, SDR);
        AtomicReference<Completer> ref = new AtomicReference<>();
        // Kind 3 publishes its completer into ref, so the test settles the future itself. The tag
        // includes the request's hash code.
        f = make(new CallbackDispatcher(3, req, ref));
        tagged(f, "SurfaceRequest-surface-recreation(" + req.hashCode() + ")");
        ref.get().set("s");
        assertEquals("s", get(f));
    }

    @Test
    public void glInitOnGlThreadFailureToSink() throws Exception {
        RenderEngine e = new RenderEngine();
        Semaphore hold = new Semaphore(0);
        // This task occupies the GL thread until hold is released, so the init posted next waits
        // behind it.
        e.runOnGlThread(hold::acquireUninterruptibly, new ErrorSink(1));
        Future f = make(new CallbackDispatcher(e, spec));
        tagged(f, "Init GlRenderer");
        hold.release();
        assertNull(get(f));
        assertNull(get(make(new CallbackDispatcher(new VideoRenderEngine(), spec))));
        assertNotSame(Thread.currentThread(), e.glCore.glThread);
        // A second init on the already initialised engine fails, and its cause t is expected in
        // the log.
        Throwable t = cause(make(new CallbackDispatcher(e, spec)));
        onGl(e, () -> { });
        // The logged throwable is the very object the future failed with, logged under tag
        // GlRenderer.
        assertTrue(ShadowLog.getLogsForTag("GlRenderer").stream().anyMatch(l -> l.throwable == t));
    }

    @Test
    public void followsPendingResult() throws Exception {
        Completer[] c = new Completer[2];
        // Kind 14 follows an inner future: the inner value 5, or the failure err, becomes the
        // outer result.
        Future f = make(new CallbackDispatcher(14, make(x -> c[0] = x), "t"));
        Future g = make(new CallbackDispatcher(14, make(x -> c[1] = x), "u"));
        Exception err = new Exception();
        tagged(f, "t");
        c[0].set(5);
        c[1].setException(err);
        assertEquals(5, get(f));
        assertSame(err, cause(g));
    }

    @Test
    public void surfaceOnlyWithOutputs() {
        PreviewTarget t = new PreviewTarget();
        SurfaceRequestHandle r = new SurfaceRequestHandle(new Size(4, 3), SDR);
        // Without a second output and a renderer, the target provides no surface.
        new CallbackDispatcher(0, t, ex).provideSurface(r);
        assertNull(r.surface);
        t.secondOutput = spec;
        t.renderer = new RenderEngine();
        // Once both are set, a surface is provided and the request keeps the executor given to the
        // dispatcher.
        new CallbackDispatcher(0, t, ex).provideSurface(r);
        assertNotNull(r.surface);
        assertSame(ex, r.executor);
    }

    @Test
    public void pendingClearedBeforeHandler() {
        PendingState s = new PendingState();
        s.pending = true;
        ReplyPayload p = new ReplyPayload(1);
        List<Object> got = new ArrayList<>();
        // The handler records null if it still sees pending, so getting p back proves the flag was
        // cleared first.
        new CallbackDispatcher(0, s, (ReplyHandler) r -> got.add(s.pending ? null : r)).processResult(p);
        assertEquals(List.of(p), got);
    }

    @Test
    public void yuvForHdrCapableRebuildOnChange() throws Exception {
        RenderEngine e = new RenderEngine();
        get(make(new CallbackDispatcher(e, spec)));
        // Each pair is the request's dynamic range and the render flag. All updates go to the same
        // engine.
        for (Object[] c : new Object[][] {{SDR, true}, {HLG_10_BIT, false}, {HLG_10_BIT, true}, {HLG_10_BIT, true}, {SDR, false}}) {
            CallbackDispatcher d = new CallbackDispatcher(0, e, new SurfaceRequestHandle(null, (DynamicRangeInfo) c[0]));
            onGl(e, () -> d.updateRenderMode(new RenderInfo((Boolean) c[1])));
            // Called off the GL thread, the update throws IllegalStateException.
            assertThrows(IllegalStateException.class, () -> d.updateRenderMode(new RenderInfo(true)));
        }
        // Five updates yield three programs. YUV appears once, for HLG with the flag true, and the
        // repeated HLG/true update adds nothing.
        assertEquals(List.of(InputFormat.DEFAULT, InputFormat.YUV, InputFormat.DEFAULT), e.drawer.programs);
    }

    @Test
    public void forwardsByKind() {
        List<Object> got = new ArrayList<>();
        SourceObserver o = got::add;
        ObservedStream s = new ObservedStream();
        ObservedUseCase u = new ObservedUseCase();
        // Kind 2 with a stream and kind 0 with a use case each pass their source to the observer;
        // the null result is not what gets forwarded.
        new CallbackDispatcher(2, s, o).forwardResult(null);
        new CallbackDispatcher(0, u, o).forwardResult(null);
        assertEquals(List.of(s, u), got);
    }

    @Test
    public void snapshotWithOptionsOrDefaults() throws Exception {
        EffectPipeline p = new EffectPipeline();
        PipelineHolder h = new PipelineHolder();
        h.pipeline = p;
        Builder set = new Builder();
        set.mutableConfig.insertOption(JPEG_QUALITY, ALWAYS_OVERRIDE, 80);
        set.mutableConfig.insertOption(ROTATION, ALWAYS_OVERRIDE, 90);
        // The request bundle reaches the pipeline through the holder, so a node set later is seen
        // by the same dispatcher.
        CallbackDispatcher d = new CallbackDispatcher(0, new RequestBundle(h), new ArrayList<>(List.of(set.build())));
        assertEquals("Failed to take picture: pipeline is not ready.", cause(d.apply(null)).getMessage());
        RenderEngine e = new RenderEngine();
        p.node = new EffectPipeline.Node(e);
        // The result bytes carry JPEG quality 80 and rotation 90 from the options.
        assertArrayEquals(new byte[] {80, 90}, (byte[]) get(d.apply(null)));
        d = new CallbackDispatcher(0, new RequestBundle(h), new ArrayList<>(List.of(new Builder().build())));
        // With no options set, the defaults are quality 100 and rotation 0.
        assertArrayEquals(new byte[] {100, 0}, (byte[]) get(d.apply(null)));
    }
}
