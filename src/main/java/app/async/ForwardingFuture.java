package app.async;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.callback.FutureResolver;

/**
 * Forwards every Future call to delegate. Subclasses override cancel and get.
 */
public class ForwardingFuture implements K2.c_2 {
    public s0.i_2 listener;
    public final K2.c_2 delegate;

    /**
     * getClass makes a null future throw NullPointerException. listener stays null here.
     */
    public ForwardingFuture(K2.c_2 future) {
        future.getClass();
        this.delegate = future;
    }

    @Override
    public final void a(Runnable runnable, Executor executor) {
        this.delegate.a(runnable, executor);
    }

    @Override
    public boolean cancel(boolean z) {
        return this.delegate.cancel(z);
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public Object get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(j, timeUnit);
    }

    /**
     * this is handed to FutureResolver before construction finishes, so it can see a partly built
     * instance.
     */
    public ForwardingFuture() {
        this.delegate = y2.i_2.a(new FutureResolver(this, 17));
    }
}
