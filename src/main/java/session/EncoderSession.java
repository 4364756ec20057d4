/*
 * Keeps one video encoder session's state: its factory and executor, its lifecycle state, the
 * surface request it serves and the encoder once made. It also holds its release and ready futures
 * with their completers, which SessionFutureTask fills in.
 */
package session;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import encoder.EncoderConfig;
import encoder.MediaEncoder;
import imaging.PendingSurfaceRequest;
import java.util.concurrent.Executor;
import java.util.function.Function;
import listenable.ResultFuture;
import recorder.SessionState;

/** The video encoder for one surface request. */
public class EncoderSession {
    public final Function<EncoderConfig, MediaEncoder> factory;
    public final Executor executor;
    public SessionState state = SessionState.NOT_INITIALIZED;
    public PendingSurfaceRequest surfaceRequest;
    public ResultFuture releaseFuture, readyFuture;
    public Completer releaseCompleter, readyCompleter;
    /**
     * Set by ConfigureTask before the configure future completes.
     */
    public MediaEncoder encoder;

    public EncoderSession(Function<EncoderConfig, MediaEncoder> factory, Executor sequentialExecutor, Executor executor) {
        this.factory = factory;
        this.executor = executor;
    }
}
