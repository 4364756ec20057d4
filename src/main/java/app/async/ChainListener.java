/*
 * Runs after the chained future is done and moves its outcome onto the owning ChainingFuture.
 * Because the future is already complete, getResult returns without waiting. The outcome then
 * takes one of three paths: a value goes to owner's completer, a failure's cause goes to it, or a
 * cancellation goes into owner.cancel.
 */
package app.async;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Kind 5: once the chained future is done, the ChainingFuture's completer takes its value or its
 * failure's cause; its cancellation cancels the ChainingFuture, with interrupt as the flag.
 */
public final class ChainListener implements Runnable {
    public final ChainingFuture owner;
    public final ListenableFuture future;
    public final int kind;
    public final boolean interrupt;

    public ChainListener(ChainingFuture owner, ListenableFuture future, int kind, boolean interrupt) {
        this.owner = owner;
        this.future = future;
        this.kind = kind;
        this.interrupt = interrupt;
    }

    @Override
    public void run() {
        try {
            owner.completer.set(FutureUtils.getResult(future));
        } catch (ExecutionException e) {
            // Unwrapping hands the ChainingFuture's callers the original exception, not an
            // ExecutionException inside another.
            owner.completer.setException(e.getCause());
        } catch (CancellationException e) {
            // Cancelling the owner keeps a cancellation visible as a cancellation rather than as
            // an error; interrupt is passed through as it was given.
            owner.cancel(interrupt);
        }
    }
}
