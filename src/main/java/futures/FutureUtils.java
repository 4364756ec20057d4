package futures;

import app.async.ChainedFunction;
import concurrent.ListenableResult;
import listenable.ResultFuture;

/**
 * Wraps futures for callers that must not cancel them.
 */
public class FutureUtils {
    /** A future that completes as future does; cancelling it leaves future running. */
    @SuppressWarnings("unchecked")
    public static <V> ListenableResult<V> protect(K2.c_2 future) {
        return new ResultFuture(y2.i_2.a(new ChainedFunction(future, 0)));
    }
}
