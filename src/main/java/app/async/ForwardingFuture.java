/*
 * Passes ListenableFuture calls through to a delegate future, leaving cancel and both get methods
 * overridable so a subclass can wrap them. The no-argument constructor builds the delegate itself
 * from CallbackToFutureAdapter with a FutureResolver bound to this object. ChainingFuture later
 * fails that future through the public completer field.
 */
package app.async;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import app.callback.FutureResolver;
import com.google.common.util.concurrent.ListenableFuture;

public class ForwardingFuture implements ListenableFuture {
    /**
     * Neither constructor sets it, so it stays null until assigned elsewhere; ChainingFuture
     * checks for null before each use.
     */
    public Completer completer;
    public final ListenableFuture delegate;

    /**
     * getClass makes a null future throw NullPointerException. completer stays null here.
     */
    public ForwardingFuture(ListenableFuture future) {
        future.getClass();
        this.delegate = future;
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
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

    public ForwardingFuture() {
        // The delegate is the adapter's future, so its outcome depends on the completer the
        // resolver receives.
        this.delegate = CallbackToFutureAdapter.getFuture(new FutureResolver(this, 17));
    }
}
