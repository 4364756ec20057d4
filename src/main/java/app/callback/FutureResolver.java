/*
 * getFuture calls attachCompleter while it builds the delegate, so the ForwardingFuture holds its
 * completer before getFuture returns. The string returned is the future's simple class name, which
 * CallbackToFutureAdapter uses only to label the future in its toString.
 */
package app.callback;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;
import app.async.ForwardingFuture;

/**
 * Kind 17: the resolver of a ForwardingFuture's own delegate. It hands the completer to the
 * future's completer field, so the future can later complete itself.
 */
public final class FutureResolver implements Resolver {
    public final ForwardingFuture future;
    public final int kind;

    public FutureResolver(ForwardingFuture future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public Object attachCompleter(Completer completer) {
        // Overwrites any earlier completer, so one resolver should serve one delegate.
        future.completer = completer;
        return future.getClass().getSimpleName();
    }
}
