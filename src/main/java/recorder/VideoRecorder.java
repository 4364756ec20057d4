/*
 * Coordinates video encoding for a recorder. It keeps the current encoder session, built at
 * construction from the encoder factory and executors. setupVideo stores the media spec and runs
 * CallbackTask 11 with an EncoderSetup. ConfigureCallback then installs the resulting encoder only
 * while that session is still current. whenReady lets callers wait on the session's ready future
 * without being able to cancel it.
 */
package recorder;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import adapter.FutureAdapter;
import camera.CameraConfig;
import com.google.common.util.concurrent.ListenableFuture;
import encoder.EncoderConfig;
import encoder.MediaEncoder;
import executors.SerialExecutor;
import futureutils.FutureSupport;
import media.OutputSpec;
import pigeon.proxy.CallbackTask;
import listenable.ResultFuture;
import session.EncoderSession;

/** The video recorder. */
public class VideoRecorder {
    public final Executor executor;
    public final Executor sequentialExecutor = new SerialExecutor();
    /**
     * Read once, in the constructor: assigning it later does not change the factory of the
     * existing session.
     */
    public Function<EncoderConfig, MediaEncoder> encoderFactory = MediaEncoder::new;
    public final AtomicReference mediaSpecSource = new AtomicReference();
    // ProfileInfo by dynamic range.
    public final HashMap capabilities = new HashMap();
    // Lets device quirks change the encoder config.
    public boolean compatibilityFlag = true;
    public boolean persistentRecording;
    public EncoderSession encoderSession;
    public EncoderConfig videoEncoderConfig;
    public MediaEncoder videoEncoder;

    public VideoRecorder(Executor executor) {
        this.executor = executor;
        encoderSession = new EncoderSession(encoderFactory, sequentialExecutor, executor);
    }

    public static Object currentValue(AtomicReference source) {
        return source.get();
    }

    public boolean hasPersistentRecording() {
        return persistentRecording;
    }

    // Done once the current session's configuring has settled, or at once.
    public ResultFuture whenReady() {
        ListenableFuture ready = encoderSession.readyFuture;
        // With no ready future, the returned future is already complete with null, so waiters go
        // on at once.
        return ready != null ? FutureSupport.nonCancellable(ready) : FutureAdapter.create(c -> c.set(null));
    }

    // Sets the video up for the request, with spec as media spec.
    public void setupVideo(CameraConfig config, OutputSpec spec) {
        mediaSpecSource.set(spec);
        new CallbackTask(new EncoderSetup(this), config.surfaceRequest, config.timebase, 11).run();
    }
}
