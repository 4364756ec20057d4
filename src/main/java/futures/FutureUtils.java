package futures;

import app.async.ChainedFunction;
import concurrent.ListenableResult;
import listenable.ResultFuture;

/**
 * Wraps futures for callers that must not cancel them.
 */
public class FutureUtils {
    /**
     * A future that completes as future does; cancelling it leaves future running. Its callers
     * wait on it only to learn when the work is done, so it is typed as a Void future; the value
     * passes through as it is.
     */
    @SuppressWarnings("unchecked")
    public static ListenableResult<Void> protect(K2.c_2 future) {
        return new ResultFuture(y2.i_2.a(new ChainedFunction(future, 0)));
    }
}
