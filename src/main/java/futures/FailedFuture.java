/*
 * Builds a future that has already failed by the time the constructor returns: the resolver fails
 * its completer at once with error and labels the future with error's text.
 */
package futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import listenable.ResultFuture;

/**
 * A future that has already failed with error.
 */
public class FailedFuture extends ResultFuture {
    public final int kind;

    public FailedFuture(Throwable error, int kind) {
        super(CallbackToFutureAdapter.getFuture(completer -> {
            completer.setException(error);
            return "failed[" + error + "]";
        }));
        this.kind = kind;
    }
}
