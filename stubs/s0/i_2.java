package s0;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;

/**
 * Stand-in for the futures library's completer: settles the one future it was made for. The
 * first call wins; later ones return false.
 */
public class i_2 {
    public final CompletableFuture<Object> result = new CompletableFuture<>();

    /** Completes the future with value. */
    public final boolean b(Object value) {
        return result.complete(value);
    }

    /** Fails the future with error. */
    public final boolean c(Throwable error) {
        return result.completeExceptionally(error);
    }

    /** Cancels the future. */
    public final boolean d() {
        return result.completeExceptionally(new CancellationException());
    }
}
