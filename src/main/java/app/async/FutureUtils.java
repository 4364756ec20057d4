/*
 * Reads a finished future's outcome without losing interrupts, and links a completer to a source
 * future. propagate puts one listener on source, which sorts the outcome through getResult into a
 * value, an exception's cause or a cancellation. It can also add one listener going back, which
 * cancels source when the completer's future is cancelled.
 */
package app.async;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Reads done futures and makes one future follow another.
 */
public final class FutureUtils {

    /**
     * The value of a done future. Waits through interrupts and restores the flag afterwards. A
     * failure is thrown as ExecutionException, a cancellation as CancellationException.
     */
    public static Object getResult(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            // Retries get after each interrupt instead of giving up, so the outcome is never lost
            // to an interrupt; for a done future, get returns at once.
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            // The catch swallowed the interrupt, so the flag is set again only after the wait,
            // letting code further up the stack still see it.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Completes completer as source completes: its value, its failure's cause, or its
     * cancellation. With propagateCancel, cancelling the completer's future cancels source too.
     */
    public static void propagate(boolean propagateCancel, ListenableFuture source, Completer completer, Executor executor) {
        source.addListener(() -> {
            try {
                // Runs only as source's listener, after source is done, so getResult does not
                // block the executor's thread.
                completer.set(getResult(source));
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (CancellationException e) {
                completer.setCancelled();
            }
        }, executor);
        if (propagateCancel) {
            // cancel(false) cancels source without interrupting a thread that is running it; if
            // source has already completed, the call changes nothing.
            completer.addCancellationListener(() -> source.cancel(false), executor);
        }
    }
}
