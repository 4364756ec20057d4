package recorder;

import deferral.FutureBinder;
import deferral.FutureCompleter;
import session.EncoderSession;

/** Keeps a session's completer: kind 0 of its release future, 1 of its ready future. */
public class SessionFutureTask implements FutureBinder {
    public final EncoderSession session;
    public final int kind;

    public SessionFutureTask(EncoderSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public Object initialize(FutureCompleter completer) {
        if (kind == 0) session.releaseCompleter = completer;
        else session.readyCompleter = completer;
        return kind == 0 ? "ReleasedFuture" : "ReadyFuture";
    }
}
