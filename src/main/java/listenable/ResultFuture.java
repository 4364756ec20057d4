package listenable;

import app.async.ForwardingFuture;
import concurrent.PendingFuture;

/**
 * The project's future: forwards to a future made by the futures library, under every name the
 * code uses for a future.
 */
public class ResultFuture extends ForwardingFuture implements PendingFuture {
    public ResultFuture(K2.c_2 future) {
        super(future);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
