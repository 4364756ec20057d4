/*
 * Runs recorder, encoder and audio jobs through two helpers: tr runs a TaskRunner kind on one
 * payload, and ct runs a CallbackTask kind with three arguments. thread starts an
 * AudioEncoderThread for 44100 Hz stereo AAC with a chosen buffer size. enc makes a 64x48 AVC
 * MediaEncoder with a chosen color format, and request makes a 64x48 SDR surface request.
 * QuirkRegistry.quirks is static, so each test clears it right after the call that needs a quirk.
 */
package jobs;

import static encoder.EncoderState.*;
import static org.junit.Assert.*;

import android.media.*;
import android.util.*;
import androidx.camera.video.internal.compat.quirk.*;
import app.task.TaskRunner;
import audio.*;
import audiosource.AudioInputState;
import base.AudioSourceCallback;
import buffers.*;
import camera.*;
import encoder.*;
import executors.SerialExecutor;
import imaging.*;
import java.util.*;
import java.util.concurrent.*;
import media.OutputSpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pigeon.proxy.CallbackTask;
import quirks.QuirkRegistry;
import recorder.*;
import recording.*;
import recording.VideoRecorder;

@RunWith(RobolectricTestRunner.class)
public class RecorderJobsTest {
    static void tr(Object p, int k) {
        new TaskRunner(p, k).run();
    }

    static void ct(Object a, Object b, Object c, int k) {
        new CallbackTask(a, b, c, k).run();
    }

    static AudioEncoderThread thread(int size) {
        AudioEncoderThread t = new AudioEncoderThread();
        t.format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
        t.codecName = "c2.android.aac.encoder";
        t.leaseProvider = new BufferPool();
        t.spec = new BufferSpec();
        t.spec.size = size;
        t.start();
        return t;
    }

    static MediaEncoder enc(int color) {
        EncoderConfig c = new EncoderConfig();
        c.mimeType = "video/avc";
        c.resolution = new Size(64, 48);
        c.colorFormat = color;
        return new MediaEncoder(c);
    }

    static PendingSurfaceRequest request() {
        PendingSurfaceRequest r = new PendingSurfaceRequest();
        r.size = new Size(64, 48);
        r.dynamicRange = DynamicRangeInfo.SDR;
        r.frameRateRange = new Range<>(0, 0);
        return r;
    }

    static void drain(VideoRecorder r) throws Exception {
        ((ExecutorService) r.sequentialExecutor).submit(() -> {}).get();
    }

    @Test
    public void encoderSetup() {
        AudioEncoderThread t = thread(1024);
        tr(t, 9);
        // 0.1764 = 44100 samples/s × 2 channels × 2 bytes / 1,000,000 µs.
        assertEquals(0.1764f, t.bytesPerMicrosecond, 1e-6f);
        assertEquals(1024, t.lease.buffer.capacity());
        assertNull(t.error);
        t.codec.release();
        // Size -1 makes kind 9 record an IllegalArgumentException in error and leave codec null,
        // without throwing.
        AudioEncoderThread bad = thread(-1);
        tr(bad, 9);
        assertNull(bad.codec);
        assertTrue(bad.error instanceof IllegalArgumentException);

        EncoderCallback cb = new EncoderCallback(t);
        Throwable cause = new Exception();
        // This four-argument CallbackTask stores on t an error carrying the given message and
        // cause.
        new CallbackTask(cb, 0, "boom", cause).run();
        assertEquals("boom", t.error.getMessage());
        assertSame(cause, t.error.getCause());

        MediaEncoder m = enc(EncoderConfig.SURFACE);
        List<Runnable> posted = new ArrayList<>();
        // Kind 18 posts a task to the executor, and that task sets cb.inputReady. In ERROR it
        // posts nothing, so the list stays at 1. A rejecting executor's exception does not escape
        // run.
        ct(new EncoderInput(m), (Executor) posted::add, cb, 18);
        posted.get(0).run();
        assertTrue(cb.inputReady);
        m.state = ERROR;
        ct(new EncoderInput(m), (Executor) posted::add, cb, 18);
        assertEquals(1, posted.size());
        m.state = CONFIGURED;
        ct(new EncoderInput(m), (Executor) r -> { throw new RejectedExecutionException(); }, cb, 18);
    }

    @Test
    public void recorder() throws Exception {
        VideoRecorder rec = new VideoRecorder(Runnable::run);
        OutputSpec spec = new OutputSpec();
        spec.videoSpec = new VideoSettings();
        spec.videoSpec.bitrate = 5000;
        SetupAttempt a = new SetupAttempt();
        a.recorder = rec;
        a.outputSpec = spec;
        a.cameraConfig = new CameraConfig();
        PendingSurfaceRequest req = a.cameraConfig.surfaceRequest = request();
        a.cameraConfig.timebase = TimebaseInfo.UPTIME;
        a.cancelled = true;
        // While the attempt is cancelled, kind 25 leaves the surface request pending. Once it is
        // not, kind 25 completes the request through the sequential executor, hence drain. The
        // result is a READY session sharing the recorder's encoder, with a config of bitrate 5000
        // from spec, 30 fps and an unspecified data space.
        tr(new VideoSetupRetry(a), 25);
        assertFalse(req.completion.future.isDone());
        a.cancelled = false;
        tr(new VideoSetupRetry(a), 25);
        drain(rec);
        assertTrue(req.completion.future.isDone());
        assertSame(SessionState.READY, rec.encoderSession.state);
        assertSame(rec.encoderSession.encoder, rec.videoEncoder);
        EncoderConfig c = rec.videoEncoderConfig;
        assertEquals("video/avc 5000 30 UNSPECIFIED", c.mimeType + " " + c.bitrate + " " + c.frameRate + " " + c.dataSpace);

        ProfileInfo p = new ProfileInfo();
        p.mimeType = "video/hevc";
        p.profile = 2;
        p.bitrate = 9000;
        rec.capabilities.put(new DynamicRangeInfo(DynamicRangeInfo.ENCODING_SDR, 8), p);
        // The profile keyed by the SDR entry supplies HEVC, profile 2 and 9000. The quirk is
        // cleared before drain, so it is read while ct runs and gives COMPAT_DEFAULT.
        QuirkRegistry.quirks.put(MediaCodecDefaultDataSpaceQuirk.class, new MediaCodecDefaultDataSpaceQuirk());
        PendingSurfaceRequest req2 = request();
        ct(new EncoderSetup(rec), req2, TimebaseInfo.UPTIME, 11);
        QuirkRegistry.quirks.clear();
        drain(rec);
        c = rec.videoEncoderConfig;
        assertEquals("video/hevc 2 9000 COMPAT_DEFAULT", c.mimeType + " " + c.profile + " " + c.bitrate + " " + c.dataSpace);

        Object session = rec.encoderSession;
        PendingSurfaceRequest req3 = request();
        rec.encoderSession.surfaceRequest = req3;
        // With req3 as the session's request, setup for req3 or for the older req2 keeps the same
        // session.
        ct(new EncoderSetup(rec), req3, TimebaseInfo.UPTIME, 11);
        ct(new EncoderSetup(rec), req2, TimebaseInfo.UPTIME, 11);
        assertSame(session, rec.encoderSession);

        RecorderTask task = new RecorderTask();
        // Kind 26 completes the task's future.
        tr(task, 26);
        assertTrue(task.future.isDone());
    }

    @Test
    public void audio() {
        AudioRecord ar = new AudioRecord(1, 8000, 16, 2, 1024);
        RecordStream st = new RecordStream(ar);
        AudioRecordSource src = new AudioRecordSource(st);
        AudioSourceCallback cb = new AudioSourceCallback() {};
        Executor ex = Runnable::run;
        // Kind 13 stores the callback and executor. Kind 28 runs on a fresh source, then stops a
        // started one back to CONFIGURED with recording stopped, and later leaves a released one
        // RELEASED.
        ct(src, ex, cb, 13);
        assertSame(cb, src.callback);
        assertSame(ex, src.callbackExecutor);
        tr(src, 28);
        src.setState(AudioInputState.STARTED);
        ar.startRecording();
        st.started.set(true);
        tr(src, 28);
        assertSame(AudioInputState.CONFIGURED, src.state);
        assertEquals(AudioRecord.RECORDSTATE_STOPPED, ar.getRecordingState());
        for (AudioInputState s : new AudioInputState[] {AudioInputState.STARTED, AudioInputState.RELEASED}) {
            src.state = s;
            // Kind 13 fails with AssertionError once the source is STARTED or RELEASED.
            assertThrows(AssertionError.class, () -> ct(src, ex, cb, 13));
        }
        tr(src, 28);
        assertSame(AudioInputState.RELEASED, src.state);

        AudioStreamWrapper w = new AudioStreamWrapper(st);
        audiocallbacks.AudioStreamCallback scb = silenced -> {};
        SerialExecutor se = new SerialExecutor();
        // Kind 14 sets the callback, the executor and a RecordingCallback, and repeating it keeps
        // that RecordingCallback. It throws IllegalStateException while the stream is started or
        // after the AudioRecord is released.
        ct(w, scb, se, 14);
        RecordingCallback rc = st.recordingCallback;
        assertSame(scb, st.callback);
        assertSame(se, st.callbackExecutor);
        ct(w, scb, se, 14);
        assertSame(rc, st.recordingCallback);
        st.started.set(true);
        assertThrows(IllegalStateException.class, () -> ct(w, scb, se, 14));
        st.started.set(false);
        ar.release();
        assertThrows(IllegalStateException.class, () -> ct(w, scb, se, 14));
        se.shutdown();
    }

    @Test
    public void encoderStateChanges() {
        int[] ran = {0};
        Runnable r = () -> ran[0]++;
        MediaEncoder m = enc(EncoderConfig.SURFACE);
        m.state = STARTED;
        // Kind 16 on a started surface-input encoder clears the codec and returns to CONFIGURED. A
        // non-surface color format or the stop-codec quirk leaves the codec as it is.
        ct(m, new ArrayList<>(), r, 16);
        assertTrue(m.codecCleared);
        assertSame(CONFIGURED, m.state);
        m = enc(1);
        ct(m, new ArrayList<>(), r, 16);
        assertFalse(m.codecCleared);
        QuirkRegistry.quirks.put(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class, 1);
        m = enc(EncoderConfig.SURFACE);
        ct(m, new ArrayList<>(), r, 16);
        QuirkRegistry.quirks.clear();
        assertFalse(m.codecCleared);
        EncoderState[] from = {PENDING_START, PENDING_START_PAUSED, PENDING_RELEASE, ERROR};
        EncoderState[] to = {STARTED, PAUSED, RELEASED, CONFIGURED};
        // Kind 16 moves each pending state to its target and ERROR to CONFIGURED.
        // stopInsteadOfFlush is set only for PENDING_START.
        for (int i = 0; i < 4; i++) {
            m = enc(EncoderConfig.SURFACE);
            m.state = from[i];
            m.stopInsteadOfFlush = i == 0;
            ct(m, new ArrayList<>(), r, 16);
            assertSame(to[i], m.state);
        }
        // 7 matches the seven kind-16 calls: three before the loop and four in it.
        assertEquals(7, ran[0]);

        StateObservable o = new StateObservable();
        Object[] got = {null};
        StateObserver obs = s -> got[0] = s;
        List<Runnable> posted = new ArrayList<>();
        // Kind 17 adds the observer and posts a task that hands it the current state.
        ct(o, obs, (Executor) posted::add, 17);
        assertTrue(o.observers.containsKey(obs));
        posted.get(0).run();
        assertSame(o.state, got[0]);
    }
}
