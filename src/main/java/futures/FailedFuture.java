package futures;

import listenable.ResultFuture;

/**
 * A future that has already failed with error.
 */
public class FailedFuture extends ResultFuture {
    public final int kind;

    public FailedFuture(Throwable error, int kind) {
        super(y2.i_2.a(completer -> {
            completer.c(error);
            return "failed[" + error + "]";
        }));
        this.kind = kind;
    }
}
