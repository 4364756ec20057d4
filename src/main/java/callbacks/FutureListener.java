package callbacks;

import core.Empty;
import core.Outcome;
import core.OutcomeFailure;
import recorder.SessionState;
import session.EncoderSession;

/** Kind 2: a session's configure outcome settles its state and ready future. */
public class FutureListener implements T4.l_2 {
    public final EncoderSession session;

    public FutureListener(EncoderSession session, int kind) {
        this.session = session;
    }

    @Override
    public Object f(Object outcome) {
        Object value = ((Outcome) outcome).value;
        if (value instanceof OutcomeFailure) {
            session.state = SessionState.RELEASED;
            session.readyCompleter.setException(((OutcomeFailure) value).a);
        } else {
            session.state = SessionState.READY;
            session.readyCompleter.set(value);
        }
        return Empty.INSTANCE;
    }
}
