/*
 * When run, this hands the outcome of source to completer. It is built to be run after source has
 * finished.
 */
package support;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import app.async.FutureUtils;
import app.shared.ExecutorProvider;
import com.google.common.util.concurrent.ListenableFuture;

/** Run once source is done: completer ends as source did. */
public class CompletionForwarder implements Runnable {
    public final int kind;
    public final Completer completer;
    public final ListenableFuture source;

    public CompletionForwarder(int kind, Completer completer, ListenableFuture source) {
        this.kind = kind;
        this.completer = completer;
        this.source = source;
    }

    @Override
    public void run() {
        // The whole transfer is done by FutureUtils.propagate on the executor that
        // ExecutorProvider supplies. The false flag is passed through unchanged.
        FutureUtils.propagate(false, source, completer, ExecutorProvider.get());
    }
}
