/*
 * Runs one of many unrelated deferred actions, chosen by an integer id, so a single Runnable type
 * can be posted to handlers and executors. Each instance pairs a task id with a payload object.
 * run() casts the payload to the type its case expects and acts on it: shutting down executors and
 * threads, releasing collected instance references, starting an audio encoder, reporting Bluetooth
 * adapter state over a message channel, dispatching process lifecycle events or loading the emoji
 * font. Both fields are final, so a runner performs the same action on the same object every time
 * it runs. Any throwable, checked or not, leaves run() unchanged through sneakyThrow.
 */
package app.task;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Trace;
import android.provider.FontsContract;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.cloudwebrtc.webrtc.record.FrameCapturer;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import audiosource.AudioInput;
import audiosource.AudioInputState;
import ble.AdapterState;
import ble.BleCallbackChannel;
import ble.BleRegistry;
import ble.BluetoothPlugin;
import ble.ReplyCallback;
import bridge.DeferredCall;
import bridge.IdentifiedReference;
import pigeon.proxy.ReferenceReleaser;
import bridge.InstanceManager;
import bridge.InstanceManagerApi;
import buffers.BufferLease;
import camera.CameraConfig;
import camera.CaptureController;
import camera.CaptureProcessor;
import camera.PendingOperation;
import camera.QueuedCapture;
import capture.CaptureSession;
import channels.ChannelEntry;
import channels.ChannelMap;
import channels.ChannelWorker;
import channels.ClosableChannel;
import common.NoOpOwner;
import common.Strings;
import coroutines.ScopeSupport;
import display.RefreshState;
import effects.Effect;
import effects.EffectKey;
import effects.EffectRegistry;
import emoji.FontMetadataLoader;
import encoder.AudioEncoderThread;
import encoder.EncoderCallback;
import fontconfig.TypefaceFactory;
import fonts.FontResult;
import helpers.FileMapper;
import helpers.TypefaceBuilder;
import holders.RequestHolder;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import listeners.FinalizationListener;
import media.OutputSpec;
import messaging.ChannelCodec;
import messaging.StreamSink;
import processing.CaptureJob;
import processing.CaptureJobState;
import queue.TaskQueue;
import recording.RecorderTask;
import recording.SetupAttempt;
import recording.VideoRecorder;
import recording.VideoSetupRetry;
import replies.ReplyAdapter;
import shutdown.ShutdownBlock;
import shutdown.ShutdownTarget;
import support.CameraLog;
import support.LoadCallback;
import support.MetadataReader;
import support.ThreadChecks;
import support.TraceHelper;
import tasks.QueuedTask;
import tracing.TraceSupport;
import typefaces.TypefaceHelper;
import workers.WorkerState;

public final class TaskRunner implements Runnable {
    /**
     * Selects the switch case in run(). Ids without a case, including the 29 set by the marker
     * constructor, fall to the default branch.
     */
    public final int taskId;
    /**
     * Object the selected case acts on. It must be of the type that case casts to, or run() throws
     * ClassCastException.
     */
    public final Object payload;

    // Builds the task that only null-checks its owner (task id 29).
    public TaskRunner(NoOpOwner owner, boolean marker) {
        taskId = 29;
        payload = owner;
    }

    /**
     * General constructor. The caller is responsible for pairing each id with a payload of the
     * matching type.
     */
    public TaskRunner(Object payload, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
    }

    // Dispatches on the task id given at construction.
    @Override
    public void run() {
        try {
            switch (taskId) {
                case 0:
                    ScopeSupport.cancel(((ScopedService) payload).scope);
                    return;
                case 1:
                    ScopeSupport.cancel(((ScopedComponent) payload).scope);
                    return;
                case 2: {
                    // Drains references the garbage collector has enqueued, then reschedules the
                    // release task. A stopped manager returns before either step, which ends the
                    // periodic cycle.
                    InstanceManager task = (InstanceManager) payload;
                    if (task.stopped) return;
                    while (true) {
                        IdentifiedReference ref = (IdentifiedReference) task.referenceQueue.poll();
                        if (ref == null) break;
                        Long id = (Long) TypeIntrinsics.asMutableMap(task.referenceIds).remove(ref);
                        // A reference whose id was already removed from the map is skipped, so a
                        // duplicate enqueue sends no second message.
                        if (id == null) continue;
                        task.weakInstances.remove(id);
                        task.strongInstances.remove(id);
                        FinalizationListener listener = task.finalizationListener;
                        long identifier = id;
                        InstanceManagerApi api = listener.api;
                        // For each collected id, the strong and weak entries are dropped locally
                        // and a removeStrongReference message carrying the id is sent, with the
                        // reply handled through the releaser.
                        ReferenceReleaser cleaner = new ReferenceReleaser(identifier, 0);
                        new MergedHandle(api.messenger,
                                "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                                (ChannelCodec) InstanceManagerApi.codec.getValue(), null, 18)
                                .send(CollectionsKt.listOf(id),
                                        new ReplyAdapter(cleaner, 1));
                    }
                    // Re-posting after every drain makes cleanup repeat each releaseInterval until
                    // stopped is set.
                    task.handler.postDelayed(task.releaseTask, task.releaseInterval);
                    return;
                }
                case 3: {
                    ArrayList executors = (ArrayList) payload;
                    // All executors are told to stop before any wait begins, so they wind down in
                    // parallel. The worst-case wait is then about one second per executor rather
                    // than a sum of full shutdowns.
                    for (Object obj : executors) ((ExecutorService) obj).shutdownNow();
                    for (Object obj : executors) {
                        ((ExecutorService) obj).awaitTermination(1L, TimeUnit.SECONDS);
                    }
                    return;
                }
                case 4:
                    HandlerThread thread = (HandlerThread) payload;
                    // quit() ends the looper, and join waits at most one second for the thread to
                    // exit. The runner continues even if it is still alive.
                    thread.quit();
                    thread.join(1000L);
                    return;
                case 5:
                    ExecutorService executor = (ExecutorService) payload;
                    executor.shutdownNow();
                    executor.awaitTermination(1L, TimeUnit.SECONDS);
                    return;
                case 6:
                    ShutdownTarget target = (ShutdownTarget) payload;
                    // Blocks the calling thread until the shutdown block for the target completes.
                    ScopeSupport.runBlocking(new ShutdownBlock(target, null));
                    return;
                case 7: {
                    CaptureController owner = (CaptureController) payload;
                    // Clears the finished capture and submits the one waiting capture, if any,
                    // under the same lock. This means a new request cannot slip in between the two
                    // steps.
                    synchronized (owner.lock) {
                        owner.activeCapture = null;
                        QueuedCapture queuedCapture = owner.queuedCapture;
                        if (queuedCapture != null) {
                            owner.queuedCapture = null;
                            owner.submit(queuedCapture);
                        }
                    }
                    return;
                }
                case 8:
                    ((PendingOperation) payload).execute();
                    return;
                case 9: {
                    AudioEncoderThread encoder = (AudioEncoderThread) payload;
                    // Derives the PCM byte rate from the configured format. For example, 44100 Hz
                    // stereo gives 2 × 44100 × 2 × 1e-6 = 0.1764 bytes per microsecond, since 16 /
                    // 8.0f is 2 bytes per sample.
                    int sampleRate = encoder.format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    int channelCount = encoder.format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    encoder.bytesPerMicrosecond = 16 / 8.0f * sampleRate * channelCount * 1.0E-6f;

                    MediaCodec codec = null;
                    try {
                        codec = MediaCodec.createByCodecName(encoder.codecName);
                        codec.setCallback(new EncoderCallback(encoder), new Handler(encoder.getLooper()));
                        // Callbacks run on the encoder thread's looper because of the Handler passed
                        // to setCallback.
                        codec.configure(encoder.format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                        codec.start();
                        // The codec and lease are stored on the encoder only after every step
                        // succeeds. A failure partway leaves those fields unset.
                        BufferLease lease = encoder.leaseProvider.obtain(encoder.spec.size);
                        encoder.codec = codec;
                        encoder.lease = lease;
                        return;
                    } catch (Exception e) {
                        // The codec is null if createByCodecName itself threw. Otherwise the
                        // partly set-up codec is released before the error is reported.
                        if (codec != null) {
                            codec.release();
                        }
                        encoder.onError(e);
                        return;
                    }
                }
                case 10: {
                    CaptureProcessor processor = (CaptureProcessor) payload;
                    RequestHolder output = processor.output;
                    CaptureJob current = output.current;
                    // Nothing happens when no job is current. Otherwise the job is marked started
                    // once, and never if it was already aborted.
                    if (current != null) {
                        CameraLog.debug("ProcessingRequest",
                                "onCaptureStarted: request ID = " + current.requestId);
                        CaptureJobState sessionState = current.state;
                        // Throws off the main thread, so this case must be posted to the main
                        // looper.
                        ThreadChecks.checkMainThread();
                        if (!sessionState.aborted && !sessionState.started) {
                            sessionState.started = true;
                        }
                    }
                    return;
                }
                case 11:
                    loadEmojiFont();
                    return;
                case 12: {
                    BluetoothPlugin plugin = (BluetoothPlugin) payload;
                    BleCallbackChannel callbackChannel = plugin.callbackChannel;
                    if (callbackChannel != null) {
                        BluetoothManager btManager = plugin.bluetoothManager;
                        AdapterState state;
                        if (btManager != null) {
                            BluetoothAdapter adapter = btManager.getAdapter();
                            if (adapter != null) {
                                int adapterState = adapter.getState();
                                ConcurrentHashMap entries = BleRegistry.entries;
                                // Both transitional adapter states are reported as RESETTING, and
                                // any state not listed becomes UNKNOWN. A missing adapter also
                                // yields UNKNOWN.
                                switch (adapterState) {
                                    case BluetoothAdapter.STATE_OFF:
                                        state = AdapterState.POWERED_OFF;
                                        break;
                                    case BluetoothAdapter.STATE_TURNING_ON:
                                        state = AdapterState.RESETTING;
                                        break;
                                    case BluetoothAdapter.STATE_ON:
                                        state = AdapterState.POWERED_ON;
                                        break;
                                    case BluetoothAdapter.STATE_TURNING_OFF:
                                        state = AdapterState.RESETTING;
                                        break;
                                    default:
                                        state = AdapterState.UNKNOWN;
                                        break;
                                }
                                if (state == null) state = AdapterState.UNKNOWN;
                            } else {
                                state = AdapterState.UNKNOWN;
                            }
                        } else {
                            // A bluetoothManager that was never assigned raises an
                            // uninitialized-property error instead of reporting a state.
                            Intrinsics.throwUninitializedPropertyAccessException("bluetoothManager");
                            throw null;
                        }
                        TaggedCallback callback = new TaggedCallback(12);
                        Intrinsics.checkNotNullParameter(state, "stateArg");
                        String suffix = callbackChannel.suffix;
                        String base = "dev.flutter.pigeon.universal_ble.UniversalBleCallbackChannel.onAvailabilityChanged";
                        // An empty suffix leaves the base channel name unchanged. A suffix such as
                        // "a" gives the base followed by ".a", so each plugin instance uses its
                        // own channel.
                        String suffixed = Strings.concat(base, suffix.length() > 0 ? ".".concat(suffix) : "");
                        MergedHandle channel = new MergedHandle(callbackChannel.messenger, suffixed,
                                (ChannelCodec) BleCallbackChannel.codec.getValue(), null, 18);
                        // Sends the adapter state as a one-element list. The reply callback
                        // receives the channel name, which it can include in any error it reports.
                        channel.send(CollectionsKt.listOf(state), new ReplyCallback(callback, suffixed, 1));
                    }
                    return;
                }
                case 13: {
                    TaskQueue queue = (TaskQueue) payload;
                    // Runs queued tasks in order until the queue empties or a blocker is set. A
                    // task that sets the blocker still finishes and is removed, but stops the
                    // tasks after it.
                    while (!queue.pending.isEmpty() && queue.blocker == null) {
                        Runnable r = ((QueuedTask) queue.pending.get(0)).action;
                        r.run();
                        // Removal happens after run(), so a task that throws stays at the head and
                        // runs again on the next drain.
                        queue.pending.remove(0);
                    }
                    return;
                }
                case 14:
                    ((Completer) payload).setException(new Exception("Failed to snapshot: OpenGLRenderer not ready."));
                    return;
                case 15:
                    ((ClosableChannel) payload).close();
                    return;
                case 16: {
                    ChannelWorker owner = (ChannelWorker) payload;
                    // The stopped flag is set before update(), so update sees the worker as
                    // stopped.
                    owner.stopped = true;
                    owner.update();
                    return;
                }
                case 17: {
                    MergedHandle channel = (MergedHandle) payload;
                    // A channel without a map has nothing to release. Otherwise every entry in the
                    // map is released.
                    ChannelMap holder = (ChannelMap) channel.channels;
                    if (holder != null) {
                        Collection values = holder.values();
                        Iterator iterator = values.iterator();
                        while (iterator.hasNext()) {
                            ChannelEntry connection = (ChannelEntry) iterator.next();
                            connection.release();
                        }
                    }
                    return;
                }
                case 18: {
                    // The stopped flag is set before update(), so update sees the worker as
                    // stopped.
                    WorkerState owner = (WorkerState) payload;
                    owner.stopped = true;
                    owner.update();
                    return;
                }
                case 19: {
                    ChannelOwner channel = (ChannelOwner) payload;
                    // Same release as case 17, for a different owner type: each entry is released
                    // when the map exists.
                    ChannelMap holder = channel.channels;
                    if (holder != null) {
                        Collection values = holder.values();
                        Iterator iterator = values.iterator();
                        while (iterator.hasNext()) {
                            ChannelEntry connection = (ChannelEntry) iterator.next();
                            connection.release();
                        }
                    }
                    return;
                }
                case 20: {
                    ProcessLifecycleOwner owner = (ProcessLifecycleOwner) payload;
                    LifecycleRegistry registry = owner.registry;
                    // ON_PAUSE is dispatched only while no activity is resumed.
                    if (owner.resumedCounter == 0) {
                        owner.pauseSent = true;
                        Lifecycle.Event event = Lifecycle.Event.ON_PAUSE;
                        registry.handleLifecycleEvent(event);
                    }
                    // ON_STOP requires pauseSent, which the branch above sets, so when both
                    // counters are zero the pause event is dispatched before the stop event.
                    if (owner.startedCounter == 0 && owner.pauseSent) {
                        Lifecycle.Event event = Lifecycle.Event.ON_STOP;
                        registry.handleLifecycleEvent(event);
                        owner.stopSent = true;
                    }
                    return;
                }
                case 21:
                    FrameCapturer capturer = (FrameCapturer) payload;
                    // Detaches the given capturer through the FrameCapturer class's static method.
                    FrameCapturer.detach(capturer);
                    return;
                case 22: {
                    StreamSink sink = (StreamSink) payload;
                    // Signals end of stream to whatever is listening on the sink.
                    sink.endOfStream();
                    return;
                }
                case 23: {
                    EffectScheduler owner = (EffectScheduler) payload;
                    // Nothing runs until a binding exists. Then prepare() is called before any
                    // effect is applied.
                    if (owner.binding != null) {
                        owner.prepare();
                        EffectRegistry registry = owner.registry;
                        Intrinsics.checkNotNull(registry);
                        Set types = owner.selectedKeys;
                        synchronized (registry.lock) {
                            // A null selection means every registered effect is applied. Selected
                            // keys missing from the registry are skipped. The lock keeps the map
                            // unchanged while it is iterated.
                            Iterable effectTypes = types != null ? types : registry.effects.keySet();
                            Iterator iterator = effectTypes.iterator();
                            while (iterator.hasNext()) {
                                EffectKey type = (EffectKey) iterator.next();
                                if (registry.effects.containsKey(type)) {
                                    Effect sideEffect = registry.effects.get(type);
                                    registry.apply(sideEffect);
                                }
                            }
                        }
                    }
                    return;
                }
                case 24:
                    ((RefreshState) payload).busy = false;
                    return;
                case 25: {
                    VideoSetupRetry retry = (VideoSetupRetry) payload;
                    SetupAttempt attempt = retry.attempt;
                    // A cancelled attempt is dropped. Otherwise setup is retried once the recorder
                    // is ready, on the recorder's own executor.
                    if (!attempt.cancelled) {
                        CameraLog.debug("Recorder", "Retry setupVideo #" + attempt.retryCount);
                        CameraConfig config = attempt.cameraConfig;
                        OutputSpec mediaSpec = attempt.outputSpec;
                        VideoRecorder rec = attempt.recorder;
                        rec.whenReady().addListener(new DeferredCall(attempt, config, mediaSpec, 11), rec.executor);
                    }
                    return;
                }
                case 26:
                    ((RecorderTask) payload).finish();
                    return;
                case 27:
                    ((CaptureSession) payload).completer.set(null);
                    return;
                case 28: {
                    AudioInput source = (AudioInput) payload;
                    // Only the states with ordinals 1 and 2 have an effect. Ordinal 1 is moved to
                    // CONFIGURED and capture is stopped, ordinal 2 only logs a warning, and all
                    // other states do nothing.
                    int state = source.state.ordinal();
                    if (state == 1) {
                        source.setState(AudioInputState.CONFIGURED);
                        source.stopCapture();
                    } else if (state == 2) {
                        CameraLog.warn("AudioSource", "AudioSource is released. Calling stop() is a no-op.");
                    }
                    return;
                }
                default:
                    ((NoOpOwner) payload).getClass();
                    return;
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable itself, not a wrapper. Callers therefore see the
            // same exception type, checked or not.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fetches the emoji font, builds a typeface and metadata from it, and reports the result to
     * the loader's callback. Every path that gets past the first check ends with cleanUp().
     */
    private void loadEmojiFont() {
        FontMetadataLoader emojiCompat = (FontMetadataLoader) payload;
        synchronized (emojiCompat.lock) {
            // Returns at once when no callback is registered, so no font is fetched for nobody.
            if (emojiCompat.callback == null) {
                return;
            }
        }
        Throwable error;
        try {
            FontResult font = emojiCompat.fetchFont();
            int resultCode = font.resultCode;
            if (resultCode == FontsContract.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                Object lock = emojiCompat.lock;
                synchronized (lock) {
                }
            }
            // Any result other than OK, including font unavailable, becomes an exception. The
            // catch below routes it to onFailed.
            if (resultCode != FontsContract.Columns.RESULT_CODE_OK) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            MergedHandle repo;
            try {
                int level = TraceSupport.level;
                // Opened inside the try, so the outer finally closes this section whether building
                // succeeds or throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                TypefaceFactory config = emojiCompat.typefaceFactory;
                Context context = emojiCompat.context;
                config.getClass();
                FontResult[] fonts = new FontResult[]{font};
                TypefaceBuilder builder = TypefaceHelper.builder;
                TraceHelper.beginSection("TypefaceCompat.createFromFontInfo");
                Typeface typeface;
                try {
                    typeface = TypefaceHelper.builder.create(context, fonts, 0);
                } finally {
                    Trace.endSection();
                }
                MappedByteBuffer buffer = FileMapper.mapFile(emojiCompat.context, font.uri);
                // A font file that cannot be mapped, or a typeface that could not be created,
                // counts as a failure and is reported through onFailed.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    repo = new MergedHandle(typeface, MetadataReader.read(buffer));
                } finally {
                    int traceLevel = TraceSupport.level;
                    Trace.endSection();
                }
            } finally {
                int traceLevel = TraceSupport.level;
                Trace.endSection();
            }
            // The callback is read again under the lock, so a callback cleared during loading is
            // not invoked.
            synchronized (emojiCompat.lock) {
                LoadCallback listener = emojiCompat.callback;
                if (listener != null) {
                    listener.onLoaded(repo);
                }
            }
            emojiCompat.cleanUp();
            return;
        } catch (Throwable t) {
            // Catches everything from fetching through notifying onLoaded. An exception thrown by
            // onLoaded itself is therefore also passed to onFailed.
            error = t;
        }
        synchronized (emojiCompat.lock) {
            LoadCallback listener = emojiCompat.callback;
            if (listener != null) {
                listener.onFailed(error);
            }
        }
        // Runs after onFailed, mirroring the success path, so cleanup happens once on either
        // outcome.
        emojiCompat.cleanUp();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
