/*
 * Exposes FailedFuture to the encoder session code and passes error and kind straight through.
 */
package futureutils;

import futures.FailedFuture;

/**
 * The failed future under the name the encoder session code uses.
 */
public class ImmediateFuture extends FailedFuture {
    public ImmediateFuture(Throwable error, int kind) {
        super(error, kind);
    }
}
