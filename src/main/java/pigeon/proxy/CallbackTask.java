/*
 * Packs one deferred action into a Runnable. The integer kind picks a branch of run(), and the
 * fields first, second and third hold that branch's arguments, cast back to the types the branch
 * expects. The branches forward native callbacks over message channels, relay list results or
 * errors, and detach observers and listeners. Others start font loading, initialize renderers and
 * complete futures, configure a new encoder session for a surface request, register audio
 * callbacks, and drain or restart a media encoder. Each constructor fixes kind and the three
 * fields once, and run() only reads them, so the task can be posted to any executor.
 */
package pigeon.proxy;

import app.task.MessageChannel;
import app.task.ProxyRegistrar;
import app.task.ResultCallback;

import imaging.DynamicRangeInfo;
import imaging.PendingSurfaceRequest;

import camera.CallbackDispatcher;
import camera.ListResultRelay;
import camera.NamedSource;
import camera.ProfileInfo;
import camera.StateObserver;
import camera.SurfaceCallbacks;
import camera.SurfaceCallbacksImpl;
import camera.TimebaseInfo;

import app.ble.peripheral.ChannelReply;
import app.ble.peripheral.PeripheralCallbackApi;
import app.ble.peripheral.PeripheralManager;

import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.util.Range;
import android.util.Size;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import adapters.EncoderConfigSupplier;

import org.webrtc.EglRenderer;
import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;

import support.BleCodecs;
import support.CameraLog;
import support.FontLoadCallback;
import support.FontProviderQuery;
import support.ThreadChecks;

import audio.AudioRecordSource;
import audio.AudioStreamWrapper;
import audio.RecordStream;
import audio.RecordingCallback;
import audiocallbacks.AudioStreamCallback;
import audiocallbacks.SourceState;
import base.AudioSourceCallback;
import base.PigeonUtils;
import base.RequestItem;
import callbacks.FutureListener;
import capture.CaptureListener;
import com.google.common.util.concurrent.ListenableFuture;
import compat.AudioRecordCompat;
import conversion.Converters;
import effects.EntryTarget;
import effects.RenderProcessor;
import emoji.EmojiFontSource;
import encoder.CallbackRunner;
import encoder.DataSpace;
import encoder.EncodeError;
import encoder.EncoderCallback;
import encoder.EncoderConfig;
import encoder.EncoderConfigBuilder;
import encoder.EncoderInput;
import encoder.EncoderState;
import encoder.MediaEncoder;
import encoder.NotifyTask;
import encoder.StateObservable;
import encoder.SurfaceInput;
import encoderconfig.DefaultConfigSupplier;
import encoderconfig.EncoderConfigResolver;
import encoderconfig.MimeProfile;
import executors.SerialExecutor;
import fonts.FontLoader;
import fonts.FontLoaderHolder;
import fonts.FontLoadListener;
import futureadapter.CallbackFutures;
import futureutils.FutureSupport;
import futureutils.ImmediateFuture;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import listenable.ResultFuture;
import messaging.Codec;
import messaging.Messenger;
import processing.RenderPipeline;
import quirks.QuirkRegistry;
import recorder.ConfigureCallback;
import recorder.ConfigureTask;
import recorder.EncoderSetup;
import recorder.MediaSpecInfo;
import recorder.SessionFutureTask;
import recorder.SessionState;
import recorder.SurfaceUpdateListener;
import recorder.VideoRecorder;
import recorder.VideoSettings;
import session.EncoderSession;
import state.StateListener;
import util.Conditions;
import util.ConfigSupplier;

/**
 * Runnable that performs one of several deferred actions, selected by {@code kind},
 * on up to three captured objects.
 */
public final class CallbackTask implements Runnable {

    /**
     * Selects the branch of run(). Kinds 0 to 22 each have their own case, and any other value,
     * including a negative one, runs the default state-dispatch branch. first, second and third
     * must hold objects of the types that branch casts to, or run() throws ClassCastException
     * before doing anything.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the dispatcher, item and object in that order, which is the order that branch 22 and
     * the default branch cast them back. The converters argument is not stored, because those
     * branches call the static Converters.convert.
     */
    public CallbackTask(CallbackDispatcher dispatcher, Converters converters, RequestItem item, Object obj, int kind){

        this.kind = kind;

        this.first = dispatcher;
        this.second = item;
        this.third = obj;
    }

    @Override
    public final void run() {
        // Receives the match found in case 3. It stays null when no source has the requested name.
        Object obj = null;
        switch (this.kind) {
            case 0: {
                // Forwards a client-certificate request to the other side of the channel as one
                // three-element list: the proxy, the WebView and the request.
                WebViewClientProxy webViewInstance = (WebViewClientProxy) this.first;
                WebView webViewArg = (WebView) this.second;
                ClientCertRequest requestArg = (ClientCertRequest) this.third;

                WebViewClientApi api = webViewInstance.api;
                ResultCallback callback = new ResultCallback(3);

                api.getClass();
                Intrinsics.checkNotNullParameter(webViewArg, "viewArg");
                Intrinsics.checkNotNullParameter(requestArg, "requestArg");
                ProxyRegistrar pigeonRegistrar = api.registrar;

                pigeonRegistrar.getClass();

                // Only a proxy registered with the instance manager can be referenced by the
                // receiver. Otherwise an error object is built but nothing is sent, so callback is
                // never invoked for this call.
                if (!pigeonRegistrar.instanceManager.containsInstance(webViewInstance)) {
                    PigeonUtils.createError("missing-instance-error", "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.", "");

                } else {
                    Messenger messenger = pigeonRegistrar.messenger;
                    Codec codec = pigeonRegistrar.codec();

                    MessageChannel channel = new MessageChannel(
                            messenger,
                            "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest",
                            codec,
                            null, 18
                    );

                    // The reply goes through PigeonReply with variant 25, which receives the
                    // ResultCallback built above.
                    channel.send(CollectionsKt.listOf(new Object[]{webViewInstance, webViewArg, requestArg}), new PigeonReply(callback, 25));
                }
                break;
            }
            case 1: {
                // Follows the same flow as case 0, for the requestLoading callback, with a
                // WebResourceRequest argument and reply variant 26.
                WebViewClientProxy webViewInstance = (WebViewClientProxy) this.first;
                WebView webViewArg = (WebView) this.second;
                WebResourceRequest requestArg = (WebResourceRequest) this.third;

                WebViewClientApi api = webViewInstance.api;
                ResultCallback callback = new ResultCallback(3);

                api.getClass();
                Intrinsics.checkNotNullParameter(webViewArg, "webViewArg");
                Intrinsics.checkNotNullParameter(requestArg, "requestArg");
                ProxyRegistrar pigeonRegistrar = api.registrar;

                pigeonRegistrar.getClass();

                if (!pigeonRegistrar.instanceManager.containsInstance(webViewInstance)) {
                    PigeonUtils.createError("missing-instance-error", "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.", "");

                } else {
                    Messenger messenger = pigeonRegistrar.messenger;
                    Codec codec = pigeonRegistrar.codec();

                    MessageChannel channel = new MessageChannel(
                            messenger,
                            "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading",
                            codec,
                            null, 18
                    );

                    channel.send(CollectionsKt.listOf(new Object[]{webViewInstance, webViewArg, requestArg}), new PigeonReply(callback, 26));
                }
                break;
            }
            case 2: {
                // A non-null error wins even if values is also set, so onResult runs only when
                // error is null, and exactly one listener method is called.
                Throwable error = (Throwable) this.first;
                ListResultRelay relay = (ListResultRelay) this.second;
                List values = (List) this.third;

                if (error != null) {
                    relay.listener.onError(error);
                } else {
                    relay.listener.onResult(values);
                }
                break;
            }
            case 3: {
                ArrayList sources = (ArrayList) this.first;
                Observer observer = (Observer) this.second;
                String name = (String) this.third;

                // Finds the first source whose name equals the given name (null-safe comparison)
                // and removes the observer from its LiveData. If there is no match, or the match
                // has no LiveData, nothing changes. An IllegalArgumentException thrown during the
                // search or the removal is swallowed.
                try {
                    Iterator iterator = sources.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        if (Intrinsics.areEqual(((NamedSource) next).getName(), name)) {
                            obj = next;
                            break;
                        }
                    }
                    NamedSource match = (NamedSource) obj;
                    if (match != null) {
                        LiveData liveData = match.getLiveData();
                        if (liveData != null) {
                            liveData.removeObserver(observer);
                        }
                    }
                } catch (IllegalArgumentException unused) {
                }
                break;
            }
            case 4: {
                EmojiFontSource requestParam = (EmojiFontSource) this.first;
                FontLoadCallback loadCallback = (FontLoadCallback) this.second;
                ThreadPoolExecutor myThreadPool = (ThreadPoolExecutor) this.third;

                try {
                    // Looks up a font provider for the request's config. A null result is turned
                    // into an exception so that the shared catch below reports it like any other
                    // failure.
                    FontLoaderHolder queried = FontProviderQuery.find(requestParam.config);

                    if (queried == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }

                    FontLoader fontLoader = (FontLoader) queried.loader;

                    // The executor is assigned under the loader's lock, so code that synchronizes
                    // on the same lock sees the pool before load() starts.
                    synchronized (fontLoader.lock) {
                        fontLoader.executor = myThreadPool;
                    }

                    queried.loader.load(new FontLoadListener(loadCallback, myThreadPool));

                } catch (Throwable error) {
                    // Any failure, including the missing-provider case, is reported once to the
                    // callback. The pool is then shut down because no load will run on it.
                    loadCallback.onFailed(error);
                    myThreadPool.shutdown();
                }
                break;
            }
            case 5: {
                PeripheralManager peripheral = (PeripheralManager) this.first;
                BluetoothGattService service = (BluetoothGattService) this.second;
                String deviceId = (String) this.third;

                // Notifies the other side that a GATT service was added, sending the service UUID
                // as a string together with the device id.
                PeripheralCallbackApi callbackApi = peripheral.callbackApi;
                String uuid = service.getUuid().toString();
                Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");

                ResultCallback callback = new ResultCallback(10);

                callbackApi.getClass();

                String channelName = callbackApi.suffix;
                // A non-empty suffix is appended after a dot, so the channel name differs per
                // suffix. For example, suffix "a" gives "...onServiceAdded.a", while an empty
                // suffix leaves the base name unchanged.
                if (channelName.length() > 0) {
                    channelName = ".".concat(channelName);
                }

                String fullChannelName = PigeonUtils.concat("dev.flutter.pigeon.universal_ble.UniversalBlePeripheralCallback.onServiceAdded", channelName);
                Messenger messenger = callbackApi.messenger;
                Codec codec = BleCodecs.codec();

                MessageChannel channel = new MessageChannel(
                        messenger, fullChannelName, codec, null, 18
                );

                // ChannelReply also receives the full channel name, with variant 5.
                channel.send(CollectionsKt.listOf(new String[]{uuid, deviceId}), new ChannelReply(callback, fullChannelName, 5));
                break;
            }
            case 6: {
                // Initializes the renderer with the dynamic range, then completes the future with
                // null. A RuntimeException from initialize fails the future instead of reaching
                // the executor, so the waiting side gets that exception.
                RenderProcessor processor = (RenderProcessor) this.first;
                DynamicRangeInfo dynamicRange = (DynamicRangeInfo) this.second;
                Map map = Collections.EMPTY_MAP;
                Completer completer = (Completer) this.third;

                try {
                    processor.renderer.initialize(dynamicRange);
                    completer.set(null);
                    return;
                } catch (RuntimeException e) {
                    completer.setException(e);
                    return;
                }
            }
            case 7: {
                RenderProcessor processor = (RenderProcessor) this.first;
                Runnable whenReleased = (Runnable) this.second;
                Runnable otherwise = (Runnable) this.third;

                // Runs exactly one of the two runnables, chosen by whether the processor has
                // already been released.
                if (processor.released) {
                    whenReleased.run();
                } else {
                    otherwise.run();
                }
                break;
            }
            // Applies one map entry to the target through the channel object held in first.
            case 8: {
                ((MessageChannel) this.first).applyEntry((EntryTarget) this.second, (Map.Entry) this.third);
                break;
            }
            case 9: {
                // Same as case 6, but initializes a RenderPipeline's renderer.
                RenderPipeline pipeline = (RenderPipeline) this.first;
                DynamicRangeInfo dynamicRange = (DynamicRangeInfo) this.second;
                Map map = Collections.EMPTY_MAP;
                Completer completer = (Completer) this.third;

                try {
                    pipeline.renderer.initialize(dynamicRange);
                    completer.set(null);
                    return;
                } catch (RuntimeException e) {
                    completer.setException(e);
                    return;
                }
            }
            case 10: {
                RenderPipeline pipeline = (RenderPipeline) this.first;
                Runnable runnable2 = (Runnable) this.second;
                Runnable runnable3 = (Runnable) this.third;

                // Same choice as case 7, based on the pipeline's released flag.
                if (pipeline.released) {
                    runnable2.run();
                } else {
                    runnable3.run();
                }
                break;
            }
            case 11: {
                // Serves a surface request for video recording. If the request is still pending
                // and not already served, this branch builds a new encoder session and resolves an
                // encoder config from the request's size, frame-rate range and dynamic range. It
                // then starts configuring the session asynchronously.
                EncoderSetup setup = (EncoderSetup) this.first;
                PendingSurfaceRequest request = (PendingSurfaceRequest) this.second;
                TimebaseInfo timebase = (TimebaseInfo) this.third;

                // Leaving this block with break line skips to the warning log below. The path that
                // creates a session returns from inside the block, so it never logs.
                line:
                {
                    // A request whose completion future is already done is not serviced again and
                    // only reaches the warning.
                    if (!request.completion.future.isDone()) {
                        EncoderSession currentSession = setup.recorder.encoderSession;

                        // Ordinals 0, 2 and 4 go straight on to create a new session. Ordinals 1
                        // and 3 also do, unless the current session already holds this exact
                        // request and no persistent recording is active, in which case the request
                        // is ignored. Any other state throws IllegalStateException.
                        switch (((SessionState) currentSession.state).ordinal()) {
                            case 0:
                            case 2:
                            case 4: {
                                break;
                            }
                            case 1:
                            case 3: {
                                // The request is already served by the current session
                                if ((PendingSurfaceRequest) currentSession.surfaceRequest == request && !setup.recorder.hasPersistentRecording()) {
                                    break line;
                                }
                                break;
                            }
                            default: {
                                throw new IllegalStateException("State " + ((SessionState) currentSession.state) + " is not handled");
                            }
                        }

                        VideoRecorder videoRecorder = setup.recorder;

                        // The new session shares the recorder's encoder factory and both
                        // executors. It replaces the current session only after configuration has
                        // been started below.
                        EncoderSession newSession = new EncoderSession(videoRecorder.encoderFactory, videoRecorder.sequentialExecutor, videoRecorder.executor);

                        // Reads the media spec's current value, which supplies the video spec used
                        // for the encoder config.
                        MediaSpecInfo mediaSpec = (MediaSpecInfo) VideoRecorder.currentValue(setup.recorder.mediaSpecSource);

                        DynamicRangeInfo dynamicRange = request.dynamicRange;

                        // Picks a MIME type and an optional profile for the request's dynamic
                        // range from the media spec and the recorder's capabilities.
                        MimeProfile mimeProfile = EncoderConfigResolver.resolve(dynamicRange, mediaSpec, setup.recorder.capabilities);

                        VideoSettings videoSpec = mediaSpec.videoSpec;

                        Size size2 = request.size;
                        Range<Integer> range = request.frameRateRange;

                        Intrinsics.checkNotNullParameter(timebase, "inputTimebase");
                        Intrinsics.checkNotNullParameter(videoSpec, "videoSpec");
                        Intrinsics.checkNotNullParameter(size2, "surfaceSize");
                        Intrinsics.checkNotNullParameter(range, "expectedFrameRateRange");

                        ProfileInfo profile = mimeProfile.profile;

                        ConfigSupplier supplier = null;
                        // With a resolved profile, the config comes from an EncoderConfigSupplier
                        // filled field by field. Without one, a DefaultConfigSupplier is built
                        // from the same inputs minus the profile. Both are read once through
                        // get().
                        if (profile != null) {
                            String str = mimeProfile.mimeType;
                            Intrinsics.checkNotNullParameter(timebase, "inputTimebase");
                            Intrinsics.checkNotNullParameter(videoSpec, "videoSpec");
                            Intrinsics.checkNotNullParameter(size2, "surfaceSize");
                            Intrinsics.checkNotNullParameter(profile, "videoProfile");
                            Intrinsics.checkNotNullParameter(dynamicRange, "dynamicRange");
                            Intrinsics.checkNotNullParameter(range, "expectedFrameRateRange");

                            EncoderConfigSupplier configSupplier = new EncoderConfigSupplier(0);
                            supplier = configSupplier;
                            configSupplier.mimeType = str;
                            configSupplier.inputTimebase = timebase;
                            configSupplier.videoSpec = videoSpec;
                            configSupplier.surfaceSize = size2;
                            configSupplier.videoProfile = profile;
                            configSupplier.dynamicRange = dynamicRange;
                            configSupplier.expectedFrameRateRange = range;
                        } else {
                            Object shared = DefaultConfigSupplier.SHARED;
                            String mime = mimeProfile.mimeType;
                            supplier = new DefaultConfigSupplier(mime, timebase, videoSpec, size2, dynamicRange, range);
                        }

                        EncoderConfig config = (EncoderConfig) supplier.get();

                        boolean flag = setup.recorder.compatibilityFlag;

                        // Only an UNSPECIFIED data space is replaced, and only when the recorder's
                        // compatibility flag is set and the default-data-space quirk is
                        // registered. The builder copies every field of the config, then overrides
                        // dataSpace with the compat default.
                        if (Intrinsics.areEqual(config.dataSpace, DataSpace.UNSPECIFIED)) {

                            MediaCodecDefaultDataSpaceQuirk quirk = (MediaCodecDefaultDataSpaceQuirk) QuirkRegistry.quirks.get(MediaCodecDefaultDataSpaceQuirk.class);

                            if (flag && quirk != null) {
                                DataSpace fallback = DataSpace.COMPAT_DEFAULT;
                                EncoderConfigBuilder builder = new EncoderConfigBuilder();
                                builder.mimeType = config.mimeType;
                                builder.profile = config.profile;
                                builder.inputTimebase = config.inputTimebase;
                                builder.resolution = config.resolution;
                                builder.colorFormat = config.colorFormat;
                                builder.dataSpace = config.dataSpace;
                                builder.frameRate = config.frameRate;
                                builder.captureFrameRate = config.captureFrameRate;
                                builder.iFrameInterval = config.iFrameInterval;
                                builder.bitrate = config.bitrate;
                                builder.dataSpace = fallback;
                                config = builder.build();
                            }
                        }
                        // The chosen config is stored on the recorder before the session is
                        // configured, and the config is also handed to ConfigureTask.
                        setup.recorder.videoEncoderConfig = config;

                        ResultFuture configureFuture;

                        // A freshly built session is expected to be in its first state. Any other
                        // state yields an already-failed future carrying IllegalStateException
                        // instead of configuring.
                        switch (((SessionState) newSession.state).ordinal()) {
                            case 0: {
                                // Stores the request on the session, then creates the release
                                // future, the ready future and finally the configure future, in
                                // that order.
                                newSession.state = SessionState.INITIALIZING;
                                newSession.surfaceRequest = request;
                                CameraLog.debug("VideoEncoderSession", "Create VideoEncoderSession: " + newSession);
                                newSession.releaseFuture = CallbackFutures.create(new SessionFutureTask(newSession, 0));
                                newSession.readyFuture = CallbackFutures.create(new SessionFutureTask(newSession, 1));

                                ListenableFuture configured = CallbackFutures.create(new ConfigureTask(newSession, request, config));
                                // The listener runs on the session's own executor when
                                // configuration finishes. Callers receive the wrapper returned by
                                // nonCancellable rather than the configure future itself.
                                FutureSupport.addCallback(configured, new FutureListener(newSession, 2), newSession.executor);
                                configureFuture = FutureSupport.nonCancellable(configured);

                                break;
                            }
                            default: {
                                configureFuture = new ImmediateFuture(new IllegalStateException(
                                        "configure() shouldn't be called in " + ((SessionState) newSession.state)
                                ), 1);
                            }
                        }

                        // The new session becomes current at once, while configuration may still
                        // be running. ConfigureCallback then handles the outcome on the recorder's
                        // sequential executor.
                        setup.recorder.encoderSession = newSession;
                        FutureSupport.addCallback(configureFuture, new ConfigureCallback(0, setup, newSession), setup.recorder.sequentialExecutor);
                        return;
                    }
                }

                // Reached when the request was already completed, or when the current session
                // already serves it.
                CameraLog.warn("Recorder", "Ignore the SurfaceRequest " + request + " isServiced: " + request.completion.future.isDone()
                        + " VideoEncoderSession: " + setup.recorder.encoderSession + " has been configured with a persistent in-progress recording.");
                break;
            }

            case 12: {
                // Cancels a pending surface update. It must run on the main thread, otherwise
                // checkState fails before any change. The flag is set first, then the listener is
                // removed from both the registry and the pending collection.
                AtomicBoolean cancelled = (AtomicBoolean) this.first;
                SurfaceCallbacks surfaceCallbacks = (SurfaceCallbacksImpl) this.second;
                SurfaceUpdateListener updateListener = (SurfaceUpdateListener) this.third;

                Conditions.checkState("Surface update cancellation should only occur on main thread.", ThreadChecks.isMainThread());
                cancelled.set(true);
                surfaceCallbacks.registry.listeners.remove(updateListener);
                surfaceCallbacks.pending.remove(updateListener);

                break;
            }
            case 13: {
                AudioRecordSource source = (AudioRecordSource) this.first;
                Executor executor2 = (Executor) this.second;
                AudioSourceCallback sourceCallback = (AudioSourceCallback) this.third;


                // Accepts the callback and its executor only while the source is in its first
                // state. Ordinals 1 and 2 mean the source has started and raise AssertionError.
                // Any further ordinal leaves both fields untouched.
                switch (source.state.ordinal()) {
                    case 0: {
                        source.callbackExecutor = executor2;
                        source.callback = sourceCallback;
                        break;
                    }
                    case 1:
                    case 2: {
                        throw new AssertionError("The audio recording callback must be registered before the audio source is started.");
                    }
                }
                break;
            }
            case 14: {
                AudioStreamWrapper wrapper = (AudioStreamWrapper) this.first;
                AudioStreamCallback streamCallback = (AudioStreamCallback) this.second;
                SerialExecutor executor = (SerialExecutor) this.third;

                // Installs a stream callback. It fails if the stream has started or has been
                // released, and it stores the callback and executor only after both checks pass.
                Object stream = wrapper.stream;
                Conditions.checkState("AudioStream can not be started when setCallback.", !((RecordStream) stream).started.get());

                ((RecordStream) stream).checkNotReleased();

                ((RecordStream) stream).callback = streamCallback;
                ((RecordStream) stream).callbackExecutor = executor;

                // On Android Q and later, any previous recording callback is unregistered from the
                // AudioRecord, a callback is created once if none exists, and it is registered
                // again so that it runs on the new executor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    RecordingCallback existing = ((RecordStream) stream).recordingCallback;
                    if (existing != null) {
                        AudioRecordCompat.unregisterCallback(((RecordStream) stream).audioRecord, existing);
                    }

                    if (((RecordStream) stream).recordingCallback == null) {
                        ((RecordStream) stream).recordingCallback = new RecordingCallback(((RecordStream) stream));
                    }

                    AudioRecordCompat.registerCallback(((RecordStream) stream).audioRecord, executor, ((RecordStream) stream).recordingCallback);
                }
                break;
            }
            case 15: {
                // Wraps the message and cause into an EncodeError and reports it to the listener
                // on whatever thread runs this task.
                EncoderCallback listener = (EncoderCallback) this.first;
                String str = (String) this.second;
                Throwable cause = (Throwable) this.third;

                listener.onEncodeError(new EncodeError(str, cause));
                break;
            }
            case 16: {
                // Finishes stopping an encoder. Unless the encoder is in ERROR, the codec is
                // stopped or flushed; then the runnable runs; then the encoder is either released
                // or returned to CONFIGURED.
                MediaEncoder encoder = (MediaEncoder) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                Runnable runnable = (Runnable) this.third;

                if (encoder.state != EncoderState.ERROR) {


                    // A non-empty list only triggers a debug log here.
                    if (!arrayList.isEmpty()) {
                        CameraLog.debug(encoder.tag, "encoded data and input buffers are returned");
                    }

                    // A surface input whose source has not stopped, with no crash quirk
                    // registered, is flushed or stopped according to stopInsteadOfFlush, and
                    // codecCleared is set. With the quirk, or for other inputs, the codec is
                    // stopped and codecCleared is left as it was.
                    if ((encoder.input instanceof SurfaceInput) && (!encoder.sourceStopped)) {
                        if (QuirkRegistry.quirks.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class) == null) {
                            if (encoder.stopInsteadOfFlush) {
                                CameraLog.debug(encoder.tag, "mMediaCodec.stop()");
                                encoder.mediaCodec.stop();
                            } else {
                                CameraLog.debug(encoder.tag, "mMediaCodec.flush()");
                                encoder.mediaCodec.flush();
                            }

                            encoder.codecCleared = true;
                        } else {

                            CameraLog.debug(encoder.tag, "mMediaCodec.stop()");
                            encoder.mediaCodec.stop();
                        }
                    } else {

                        CameraLog.debug(encoder.tag, "mMediaCodec.stop()");
                        encoder.mediaCodec.stop();
                    }


                }

                runnable.run();

                // The state is read after the runnable has run, so any change the runnable makes
                // decides the next step.
                EncoderState previousState = encoder.state;

                // A pending release releases the encoder. Otherwise a codec not cleared above is
                // reset, the state returns to CONFIGURED, and a pending start is replayed. For
                // example, PENDING_START_PAUSED calls start() and then pause().
                if (previousState == EncoderState.PENDING_RELEASE) {
                    encoder.release();
                } else {

                    if (!encoder.codecCleared) {
                        encoder.resetCodec();
                    }

                    encoder.setState(EncoderState.CONFIGURED);

                    if (previousState == EncoderState.PENDING_START || previousState == EncoderState.PENDING_START_PAUSED) {
                        encoder.start();

                        if (previousState == EncoderState.PENDING_START_PAUSED) {
                            encoder.pause();
                        }
                    }
                }

                break;
            }
            case 17: {
                // Adds the observer with its executor, or replaces its executor if it is already
                // present. It then posts the current state to the observer right away, so a new
                // observer does not wait for the next change.
                StateObservable observable = (StateObservable) this.first;
                StateObserver observer = (StateObserver) this.second;
                Executor executor = (Executor) this.third;

                Map map = observable.observers;
                // getClass() makes a null observer or executor throw NullPointerException before
                // the map is changed.
                observer.getClass();
                executor.getClass();

                map.put(observer, executor);

                SourceState currentState = observable.state;

                executor.execute(new NotifyTask(5, observer, currentState));
                break;
            }
            case 18: {
                EncoderInput encoderInput = (EncoderInput) this.first;
                Executor executor = (Executor) this.second;
                EncoderCallback callbackRef = (EncoderCallback) this.third;

                // Posts a callback runner for the encoder's callback unless the encoder is in
                // ERROR. A null callback throws NullPointerException, which is not caught here,
                // while a rejecting executor is only logged.
                MediaEncoder encoder = encoderInput.encoder;

                if (encoder.state != EncoderState.ERROR) {

                    try {
                        Objects.requireNonNull(callbackRef);
                        executor.execute(new CallbackRunner(callbackRef, 1));
                    } catch (RejectedExecutionException error) {

                        CameraLog.error(encoder.tag, "Unable to post to the supplied executor.", error);
                    }

                }
                break;
            }
            case 19: {

                // Removes a frame listener through the renderer's static helper, which also
                // receives the latch.
                EglRenderer eglRenderer = (EglRenderer) this.first;
                CountDownLatch cdl = (CountDownLatch) this.second;
                EglRenderer.FrameListener frameListener = (EglRenderer.FrameListener) this.third;
                EglRenderer.removeFrameListener(eglRenderer, cdl, frameListener);

                break;
            }
            case 20: {

                // Removes a render listener the same way, passing the latch along.
                EglRenderer eglRenderer = (EglRenderer) this.first;
                CountDownLatch cdl = (CountDownLatch) this.second;
                EglRenderer.RenderListener renderListener = (EglRenderer.RenderListener) this.third;
                EglRenderer.removeRenderListener(eglRenderer, cdl, renderListener);

                break;
            }
            case 21: {

                // Writes one frame's I420 buffer to the file renderer through its static helper.
                VideoFileRenderer videoFileRenderer = (VideoFileRenderer) this.first;
                VideoFrame.I420Buffer i420Buffer = (VideoFrame.I420Buffer) this.second;
                VideoFrame videoFrame = (VideoFrame) this.third;

                VideoFileRenderer.writeFrame(videoFileRenderer, i420Buffer, videoFrame);
                break;
            }
            case 22: {
                // Converts the request item and dispatches it to the capture listener.
                CallbackDispatcher it = (CallbackDispatcher) this.first;
                RequestItem item = (RequestItem) this.second;
                CaptureListener callback = (CaptureListener) this.third;
                it.dispatchCapture(Converters.convert(item), callback);
                return;
            }
            default: {
                // Any kind other than 0 to 22, which is how the first constructor is normally
                // used, converts the item and dispatches it to a state listener.
                CallbackDispatcher it = (CallbackDispatcher) this.first;
                RequestItem item = (RequestItem) this.second;
                StateListener callback = (StateListener) this.third;
                it.dispatchState(Converters.convert(item), callback);
                return;
            }
        }
    }

    /**
     * Builds the kind-15 error report. typeIntVal is not stored.
     */
    public CallbackTask(EncoderCallback listener, int typeIntVal, String type, Throwable errorCause){
        this.kind = 15;

        this.first = listener;
        this.second = type;
        this.third = errorCause;
    }

    /**
     * General form: the caller supplies kind and must order the arguments the way that kind's
     * branch casts them.
     */
    public CallbackTask(Object object, Object param, Object callback, int kind) {

        this.kind = kind;

        this.first = object;
        this.second = param;
        this.third = callback;
    }

    /**
     * Fixes kind 6, the renderer-initialization task for a RenderProcessor.
     */
    public CallbackTask(RenderProcessor processor, DynamicRangeInfo dynamicRange, Completer completer){
        this.kind = 6;
        Map map = Collections.EMPTY_MAP;

        this.first = processor;
        this.second = dynamicRange;
        this.third = completer;
    }

    /**
     * Fixes kind 9, the same task for a RenderPipeline.
     */
    public CallbackTask(RenderPipeline pipeline, DynamicRangeInfo dynamicRange, Completer completer){
        this.kind = 9;
        Map map = Collections.EMPTY_MAP;

        this.first = pipeline;
        this.second = dynamicRange;
        this.third = completer;
    }

}
