package listenable;

import java.util.concurrent.Executor;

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

    public void addListener(Runnable listener, Executor executor) {
        a(listener, executor);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
