/*
 * Robolectric tests for the TaskRunner and CallbackTask jobs used in capture, effects, rendering
 * and LiveData code. Each job takes a numeric kind that picks its action. Runnables from note()
 * append their tag to log, so the log's content and order show which actions ran. offMain() runs a
 * job on a fresh thread to exercise the main-thread guards; under Robolectric, the test thread
 * itself counts as main.
 */
package jobs;

import static org.junit.Assert.*;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import app.task.*;
import base.RequestItem;
import camera.*;
import capture.CaptureSession;
import com.google.common.util.concurrent.ListenableFuture;
import display.RefreshState;
import effects.*;
import holders.RequestHolder;
import imaging.DynamicRangeInfo;
import java.util.*;
import java.util.concurrent.Future;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pigeon.proxy.CallbackTask;
import processing.*;

@RunWith(RobolectricTestRunner.class)
public class CameraTaskJobsTest {
    List<Object> log = new ArrayList<>();

    Runnable note(Object tag) {
        return () -> log.add(tag);
    }

    /**
     * Blocks until the future is done. Any exception, including cancellation or interruption,
     * counts as failure.
     */
    static boolean failed(Future f) {
        try {
            f.get();
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Joins before returning, so the thread's effects are visible to the caller. Returns null if
     * nothing was thrown.
     */
    static Throwable offMain(Runnable r) throws Exception {
        Throwable[] t = {null};
        Thread th = new Thread(() -> {
            try { r.run(); } catch (Throwable e) { t[0] = e; }
        });
        th.start();
        th.join();
        return t[0];
    }

    @Test
    public void captureQueueAndOperation() {
        CaptureController c = new CaptureController();
        c.activeCapture = new QueuedCapture(note("old"));
        // With nothing queued, the active capture is cleared without its action running; "old"
        // never reaches log.
        new TaskRunner(c, 7).run();
        assertNull(c.activeCapture);
        QueuedCapture q = new QueuedCapture(note("q"));
        c.queuedCapture = q;
        // A queued capture is promoted to active, its slot is cleared, and its action runs.
        new TaskRunner(c, 7).run();
        assertSame(q, c.activeCapture);
        assertNull(c.queuedCapture);
        new TaskRunner(new PendingOperation(note("op")), 8).run();
        assertEquals(Arrays.asList("q", "op"), log);
    }

    @Test
    public void captureStartedOnMainThreadOnly() throws Exception {
        RequestHolder h = new RequestHolder();
        TaskRunner task = new TaskRunner(new CaptureProcessor(h), 10);
        // With no current job, this run does nothing.
        task.run();
        h.current = new CaptureJob(4);
        // Off the main thread, the job throws before the capture is started.
        assertTrue(offMain(task) instanceof IllegalStateException);
        assertFalse(h.current.state.started);
        task.run();
        assertTrue(h.current.state.started);
        h.current = new CaptureJob(5);
        // An aborted job is left unstarted.
        h.current.state.aborted = true;
        task.run();
        assertFalse(h.current.state.started);
    }

    @Test
    public void effectsAppliedWhileBound() {
        EffectScheduler s = new EffectScheduler();
        EffectKey a = new EffectKey(), b = new EffectKey();
        TaskRunner task = new TaskRunner(s, 23);
        task.run();
        // While unbound, no registry is created; the first run after binding creates one.
        assertNull(s.registry);
        s.binding = new CameraBinding();
        task.run();
        s.registry.effects.put(a, new Effect(note("a")));
        s.registry.effects.put(b, new Effect(note("b")));
        // The extra key has no registered effect, so only b runs.
        s.selectedKeys = new HashSet<>(Arrays.asList(b, new EffectKey()));
        task.run();
        assertEquals(Arrays.asList("b"), log);
        // A null selection applies every registered effect, a and b, which brings log to three
        // entries.
        s.selectedKeys = null;
        task.run();
        assertEquals(3, log.size());
        assertTrue(log.containsAll(Arrays.asList("a", "b")));
    }

    @Test
    public void refreshAndSession() throws Exception {
        RefreshState r = new RefreshState();
        r.busy = true;
        new TaskRunner(r, 24).run();
        assertFalse(r.busy);
        Completer[] d = new Completer[1];
        ListenableFuture f = CallbackToFutureAdapter.getFuture(c -> d[0] = c);
        // Kind 27 completes the session's completer with null.
        new TaskRunner(new CaptureSession(d[0]), 27).run();
        assertTrue(f.isDone());
        assertNull(f.get());
    }

    @Test
    public void listRelay() {
        ListResultRelay relay = new ListResultRelay(new ListResultRelay.Listener() {
            public void onError(Throwable e) { log.add(e); }
            public void onResult(List v) { log.add(v); }
        });
        Throwable e = new Throwable();
        // A non-null error goes to onError and the list is ignored. With a null error, the list
        // reaches onResult.
        new CallbackTask(e, relay, Arrays.asList(1), 2).run();
        new CallbackTask(null, relay, Arrays.asList(1), 2).run();
        assertEquals(Arrays.asList(e, Arrays.asList(1)), log);
    }

    @Test
    public void observerLeavesFirstMatchingSource() {
        Observer o = new Observer() {};
        LiveData[] data = {new LiveData(), new LiveData(), new LiveData()};
        for (LiveData d : data) d.observers.add(o);
        ArrayList<NamedSource> sources = new ArrayList<>(Arrays.asList(new NamedSource("x", data[0]),
                new NamedSource("cam", data[1]), new NamedSource("cam", data[2])));
        // Only the first source named cam loses the observer; x and the second cam source keep it.
        new CallbackTask(sources, o, "cam", 3).run();
        assertEquals(Arrays.asList(1, 0, 1), Arrays.asList(data[0].observers.size(),
                data[1].observers.size(), data[2].observers.size()));
    }

    @Test
    public void rendererInitialised() {
        RenderProcessor p = new RenderProcessor();
        RenderPipeline q = new RenderPipeline();
        for (int i = 0; i < 2; i++) {
            Completer[] c = new Completer[2];
            ListenableFuture a = CallbackToFutureAdapter.getFuture(x -> c[0] = x), b = CallbackToFutureAdapter.getFuture(x -> c[1] = x);
            new CallbackTask(p, DynamicRangeInfo.HLG_10_BIT, c[0]).run();
            new CallbackTask(q, DynamicRangeInfo.SDR, c[1]).run();
            // The first round's initialisations succeed; the same calls in the second round fail
            // both futures.
            assertEquals(i == 1, failed(a));
            assertEquals(i == 1, failed(b));
        }
        // Each renderer holds the dynamic range it was given.
        assertSame(DynamicRangeInfo.HLG_10_BIT, p.renderer.dynamicRange);
        assertSame(DynamicRangeInfo.SDR, q.renderer.dynamicRange);
    }

    @Test
    public void releasedChoosesRunnable() {
        RenderProcessor p = new RenderProcessor();
        RenderPipeline q = new RenderPipeline();
        new CallbackTask(p, note(1), note(2), 7).run();
        new CallbackTask(q, note(3), note(4), 10).run();
        p.released = q.released = true;
        new CallbackTask(p, note(1), note(2), 7).run();
        new CallbackTask(q, note(3), note(4), 10).run();
        // Before release, the second runnable runs each time; after release, the first does. That
        // gives 2, 4, then 1, 3.
        assertEquals(Arrays.asList(2, 4, 1, 3), log);
    }

    @Test
    public void surfaceUpdateCancelledOnMainThreadOnly() throws Exception {
        SurfaceCallbacksImpl s = new SurfaceCallbacksImpl();
        recorder.SurfaceUpdateListener l = new recorder.SurfaceUpdateListener() {};
        s.registry.listeners.add(l);
        s.pending.add(l);
        java.util.concurrent.atomic.AtomicBoolean flag = new java.util.concurrent.atomic.AtomicBoolean();
        CallbackTask task = new CallbackTask(flag, s, l, 12);
        // Off the main thread, the job throws and the flag stays unset.
        assertTrue(offMain(task) instanceof IllegalStateException);
        assertFalse(flag.get());
        task.run();
        assertTrue(flag.get());
        // On the main thread, it sets the flag and removes the listener from both the registry and
        // the pending set.
        assertTrue(s.registry.listeners.isEmpty() && s.pending.isEmpty());
    }

    @Test
    public void convertedItemReachesListener() {
        CallbackDispatcher d = new CallbackDispatcher();
        RequestItem item = new RequestItem(7, "r");
        new CallbackTask(d, new conversion.Converters(), item, (capture.CaptureListener) log::add, 22).run();
        new CallbackTask(d, new conversion.Converters(), item, (state.StateListener) v -> log.add(v.get(1)), 23).run();
        // The item arrives converted as [7L, "r"], with the int 7 turned into a long. The state
        // listener reads "r" at index 1.
        assertEquals(Arrays.asList(Arrays.asList(7L, "r"), "r"), log);
    }

    @Test
    public void entryApplied() {
        EntryTarget t = new EntryTarget();
        MessageChannel ch = new MessageChannel(new messaging.LocalMessenger(), "c", new messaging.ChannelCodec(), null, 18);
        new CallbackTask(ch, t, new AbstractMap.SimpleEntry<>("k", 1), 8).run();
        // Kind 8 stores the entry's key and value in the target's map.
        assertEquals(1, t.values.get("k"));
    }
}
