/*
 * Captures a completer into the encoder session while the future is created. Kind 0 fills
 * releaseCompleter, and any other kind fills readyCompleter. The returned string labels the
 * future.
 */
package recorder;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;
import session.EncoderSession;

/** Keeps a session's completer: kind 0 of its release future, 1 of its ready future. */
public class SessionFutureTask implements Resolver {
    public final EncoderSession session;
    public final int kind;

    public SessionFutureTask(EncoderSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public Object attachCompleter(Completer completer) {
        // Stored so the session can complete the matching future later, from outside this
        // resolver.
        if (kind == 0) session.releaseCompleter = completer;
        else session.readyCompleter = completer;
        return kind == 0 ? "ReleasedFuture" : "ReadyFuture";
    }
}
