/*
 * Forwards every future call to the wrapped ListenableFuture and prints as the delegate, so the
 * label given to CallbackToFutureAdapter shows up in toString.
 */
package listenable;

import app.async.ForwardingFuture;
import async.PendingResult;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * The project's future: forwards to a future made by CallbackToFutureAdapter, and as a
 * PendingResult takes a completion callback.
 */
public class ResultFuture extends ForwardingFuture implements PendingResult {
    public ResultFuture(ListenableFuture future) {
        super(future);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
