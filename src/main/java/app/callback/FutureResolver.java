package app.callback;

import app.async.ForwardingFuture;

/**
 * Kind 17: the resolver of a ForwardingFuture's own delegate. It hands the completer to the
 * future's listener field, so the future can later complete itself.
 */
public final class FutureResolver implements s0.j {
    public final ForwardingFuture future;
    public final int kind;

    public FutureResolver(ForwardingFuture future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public Object g(s0.i_2 completer) {
        future.listener = completer;
        return future.getClass().getSimpleName();
    }
}
