/*
 * Completes an EncoderSession's ready completer from a configure Outcome. On success the state
 * becomes READY, and on failure it becomes RELEASED.
 */
package callbacks;

import core.Outcome;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import recorder.SessionState;
import session.EncoderSession;

/** Kind 2: a session's configure outcome settles its state and ready future. */
public class FutureListener implements Function1 {
    public final EncoderSession session;

    public FutureListener(EncoderSession session, int kind) {
        this.session = session;
    }

    @Override
    public Object invoke(Object outcome) {
        Object value = ((Outcome) outcome).value;
        // A kotlin Result.Failure means configure failed; its exception fails the completer, so
        // waiters see the cause.
        if (value instanceof Result.Failure) {
            // The state is set before the completer so that code resumed by the future already
            // sees the final state.
            session.state = SessionState.RELEASED;
            session.readyCompleter.setException(((Result.Failure) value).exception);
        } else {
            session.state = SessionState.READY;
            session.readyCompleter.set(value);
        }
        return Unit.INSTANCE;
    }
}
