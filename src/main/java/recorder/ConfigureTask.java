/*
 * Resolves an encoder session's configure future. It builds the encoder with the session's
 * factory, hands the encoder's input surface to the waiting surface request, then completes with
 * the encoder.
 */
package recorder;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;
import encoder.EncoderConfig;
import encoder.MediaEncoder;
import encoder.SurfaceInput;
import imaging.PendingSurfaceRequest;
import session.EncoderSession;

/** Makes a session's encoder and serves the request with its input surface. */
public class ConfigureTask implements Resolver {
    public final EncoderSession session;
    public final PendingSurfaceRequest request;
    public final EncoderConfig config;

    public ConfigureTask(EncoderSession session, PendingSurfaceRequest request, EncoderConfig config) {
        this.session = session;
        this.request = request;
        this.config = config;
    }

    // A factory that throws fails the future.
    @Override
    public Object attachCompleter(Completer completer) {
        // Stored on the session first, so the session holds the encoder even if a later step
        // throws.
        MediaEncoder encoder = session.encoder = session.factory.apply(config);
        // The surface request completes before the configure future, so its waiter gets the
        // surface first.
        request.completion.completer.set(((SurfaceInput) encoder.input).surface);
        completer.set(encoder);
        return "ConfigureEncoder";
    }
}
