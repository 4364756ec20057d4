/*
 * Stops waiters from cancelling a future: protect hands future to FutureAdapter.create through a
 * ChainedFunction of kind 0, and FutureSupport.nonCancellable casts the result to ResultFuture.
 */
package futures;

import adapter.FutureAdapter;
import app.async.ChainedFunction;
import com.google.common.util.concurrent.ListenableFuture;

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
    public static ListenableFuture<Void> protect(ListenableFuture future) {
        return FutureAdapter.create(new ChainedFunction(future, 0));
    }
}
