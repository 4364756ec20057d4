/*
 * Runs TaskRunner jobs once each, picked by an int kind and applied to a payload the test builds,
 * then asserts what each leaves behind: inactive coroutine scopes, terminated executors, a dead
 * HandlerThread, a partly drained queue, stopped workers, released channel entries and process
 * lifecycle events. waiter must be started before the job it watches. The last test drives
 * CallbackTask kinds on WebRTC renderers the same way.
 */
package jobs;

import static org.junit.Assert.*;

import android.os.HandlerThread;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.lifecycle.*;
import app.task.*;
import channels.*;
import com.cloudwebrtc.webrtc.record.FrameCapturer;
import com.google.common.util.concurrent.ListenableFuture;
import common.NoOpOwner;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.*;
import java.util.concurrent.locks.LockSupport;
import kotlin.Unit;
import kotlinx.coroutines.*;
import messaging.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.*;
import pigeon.proxy.CallbackTask;
import queue.TaskQueue;
import shutdown.ShutdownTarget;
import tasks.QueuedTask;
import workers.WorkerState;

@RunWith(RobolectricTestRunner.class)
public class ExecutorJobsTest {
    /**
     * Calls run on the test thread, so the next assertion reads the job's effects without waiting.
     */
    static void run(Object payload, int kind) {
        new TaskRunner(payload, kind).run();
    }

    /**
     * Returns only once the thread is waiting on s's monitor. If the job ran first, the thread
     * would find stopped already set and exit, and the test would pass with no notify at all.
     */
    static Thread waiter(WorkerState s) {
        Thread t = new Thread(() -> {
            synchronized (s) {
                while (!s.stopped) try { s.wait(); } catch (InterruptedException e) { return; }
            }
        });
        t.start();
        while (t.getState() != Thread.State.WAITING) Thread.yield();
        return t;
    }

    @Test
    public void scopesExecutorsAndThreadStopped() throws Exception {
        ScopedService service = new ScopedService();
        ScopedComponent component = new ScopedComponent();
        // Kinds 0 and 1 must leave the scopes of both a ScopedService and a ScopedComponent
        // inactive.
        run(service, 0);
        run(component, 1);
        assertFalse(CoroutineScopeKt.isActive(service.scope) || CoroutineScopeKt.isActive(component.scope));
        ArrayList<ExecutorService> pools = new ArrayList<>();
        for (int n = 0; n < 2; n++) pools.add(Executors.newSingleThreadExecutor());
        // Each worker sleeps for a minute, so isTerminated being true right after run means the
        // job interrupted the sleep and waited for the worker. Kind 3 must also cope with pool 0
        // already being terminated.
        for (ExecutorService p : pools) p.submit(() -> { Thread.sleep(60000); return null; });
        run(pools.get(0), 5);
        assertTrue(pools.get(0).isTerminated());
        run(pools, 3);
        for (ExecutorService p : pools) assertTrue(p.isTerminated());
        HandlerThread thread = new HandlerThread("t");
        thread.start();
        // The thread is dead right after run, so kind 4 stops the HandlerThread and waits for it
        // to exit.
        run(thread, 4);
        assertFalse(thread.isAlive());
    }

    @Test
    public void shutdownRunsToItsEnd() throws Exception {
        CountDownLatch started = new CountDownLatch(1);
        AtomicBoolean done = new AtomicBoolean();
        Job job = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> {
            started.countDown();
            LockSupport.parkNanos(300_000_000L);
            done.set(true);
            return Unit.INSTANCE;
        });
        // Waiting on started puts the coroutine inside its 300 ms park before kind 6 runs. done
        // being true right after shows the job blocks until the coroutine body returns.
        started.await();
        run(new ShutdownTarget(job), 6);
        assertTrue(done.get() && job.isCompleted());
    }

    @Test
    public void queueRunsUntilBlocked() {
        TaskQueue queue = new TaskQueue();
        StringBuilder log = new StringBuilder();
        queue.pending.add(new QueuedTask(() -> log.append(1)));
        // Task 2 sets blocker, so kind 13 logs "12" and leaves task 3 pending.
        queue.pending.add(new QueuedTask(() -> { log.append(2); queue.blocker = "b"; }));
        queue.pending.add(new QueuedTask(() -> log.append(3)));
        run(queue, 13);
        assertEquals("12", log.toString());
        assertEquals(1, queue.pending.size());
    }

    @Test
    public void singleStepTasks() throws Exception {
        Completer[] completer = new Completer[1];
        // getFuture calls the lambda at once, so completer[0] is set before kind 14 fails the
        // future.
        ListenableFuture snapshot = CallbackToFutureAdapter.getFuture(c -> completer[0] = c);
        run(completer[0], 14);
        assertEquals("Failed to snapshot: OpenGLRenderer not ready.", assertThrows(ExecutionException.class, snapshot::get).getCause().getMessage());
        ClosableChannel channel = new ClosableChannel();
        run(channel, 15);
        assertTrue(channel.messages.isClosedForSend());
        WorkerState[] workers = {new ChannelWorker(), new WorkerState()};
        for (int n = 0; n < 2; n++) {
            Thread t = waiter(workers[n]);
            // Kinds 16 and 18 must set stopped and notify on the worker's monitor, or the waiter
            // outlives the one-second join.
            run(workers[n], 16 + 2 * n);
            t.join(1000);
            assertFalse(t.isAlive());
        }
        FrameCapturer capturer = new FrameCapturer();
        run(capturer, 21);
        assertTrue(capturer.detached);
        LocalMessenger messenger = new LocalMessenger();
        // got starts as "none", so a null afterwards shows that kind 22 delivered a null message
        // to the handler.
        AtomicReference<Object> got = new AtomicReference<>("none");
        messenger.setMessageHandler("events", (message, reply) -> got.set(message));
        run(new StreamSink(messenger, "events"), 22);
        assertNull(got.get());
        // The boolean constructor and kind 99 both run on a NoOpOwner without throwing. A null
        // owner makes the boolean form throw.
        new TaskRunner(new NoOpOwner(), true).run();
        run(new NoOpOwner(), 99);
        assertThrows(NullPointerException.class, () -> new TaskRunner((NoOpOwner) null, true).run());
    }

    @Test
    public void channelEntriesReleased() {
        AtomicInteger released = new AtomicInteger();
        ChannelMap map = new ChannelMap();
        map.put("a", released::incrementAndGet);
        map.put("b", released::incrementAndGet);
        MergedHandle handle = new MergedHandle(null, null);
        ChannelOwner owner = new ChannelOwner();
        // These first runs come before either object holds the map and must not throw. Then kind
        // 17 releases the two entries (2) without emptying the shared map, and kind 19 releases
        // them again (4).
        run(handle, 17);
        run(owner, 19);
        handle.channels = owner.channels = map;
        run(handle, 17);
        assertEquals(2, released.get());
        run(owner, 19);
        assertEquals(4, released.get());
    }

    @Test
    public void pauseThenStop() {
        ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
        List<Lifecycle.Event> events = new ArrayList<>();
        owner.registry.addObserver((LifecycleEventObserver) (source, event) -> events.add(event));
        // With one activity counted as started and resumed, kind 20 sends nothing. At zero counts
        // it sends ON_PAUSE then ON_STOP and sets both flags.
        owner.pauseSent = owner.stopSent = false;
        owner.startedCounter = owner.resumedCounter = 1;
        run(owner, 20);
        assertTrue(events.isEmpty());
        owner.startedCounter = owner.resumedCounter = 0;
        run(owner, 20);
        assertEquals(List.of(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), events);
        assertTrue(owner.pauseSent && owner.stopSent);
    }

    @Test
    public void webRtcRendererSteps() {
        EglRenderer renderer = new EglRenderer();
        EglRenderer.FrameListener frames = new EglRenderer.FrameListener() { };
        EglRenderer.RenderListener renders = new EglRenderer.RenderListener() { };
        renderer.listeners.addAll(List.of(frames, renders));
        CountDownLatch latch = new CountDownLatch(2);
        // Kinds 19 and 20 each remove their own listener. After both, the latch that started at 2
        // is at zero.
        new CallbackTask(renderer, latch, frames, 19).run();
        assertEquals(List.of(renders), renderer.listeners);
        new CallbackTask(renderer, latch, renders, 20).run();
        assertTrue(renderer.listeners.isEmpty() && latch.getCount() == 0);
        VideoFileRenderer file = new VideoFileRenderer();
        VideoFrame frame = new VideoFrame();
        new CallbackTask(file, new VideoFrame.I420Buffer(), frame, 21).run();
        assertEquals(List.of(frame), file.frames);
    }
}
