/*
 * Turns a held future into a follow-on future in two ways. apply blocks on the held future, treats
 * its result as a FutureSource and returns one of that result's futures, picked by kind.
 * attachCompleter forwards the held future's outcome to a CallbackToFutureAdapter completer
 * through FutureUtils.propagate.
 */
package app.async;

import java.util.concurrent.ExecutionException;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;
import app.executor.TaskExecutor;
import app.pipeline.FutureSource;
import app.shared.ExecutorProvider;
import com.google.common.util.concurrent.ListenableFuture;

public final class ChainedFunction implements Resolver, AsyncFunction {
    public final int kind;
    public final ListenableFuture future;

    public ChainedFunction(ListenableFuture future, int kind) {
        this.kind = kind;
        this.future = future;
    }

    @Override
    public ListenableFuture apply(Object input) throws InterruptedException, ExecutionException {

        ListenableFuture next;
        // Kind 1 returns the result's getFollowUpFuture() and every other kind returns
        // getFuture(); both branches block in get() until the held future finishes, and a failure
        // of that future surfaces as ExecutionException.
        switch (this.kind) {
            case 1:{
                FutureSource source = (FutureSource) input;
                FutureSource result = (FutureSource) this.future.get();
                next = result.getFollowUpFuture();
                break;
            }
            default:{
                // Void has no instances, so this cast passes only for null input; anything else
                // throws ClassCastException.
                Void unused = (Void) input;
                FutureSource result = (FutureSource) this.future.get();
                next = result.getFuture();
                break;
            }
        }
        return next;
    }

    @Override
    public Object attachCompleter(Completer completer) {
        TaskExecutor executor = ExecutorProvider.get();
        ListenableFuture source = this.future;
        FutureUtils.propagate(false, source, completer, executor);
        StringBuilder sb = new StringBuilder();
        sb.append("nonCancellationPropagating[");
        sb.append(source);
        sb.append(']');
        // The returned string becomes the debug tag of the future the adapter builds.
        return sb.toString();
    }
}
