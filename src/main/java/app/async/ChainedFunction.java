package app.async;

import java.util.concurrent.ExecutionException;

import app.executor.TaskExecutor;
import app.pipeline.FutureSource;
import app.shared.ExecutorProvider;

/**
 * When kind is 1, the follow-up future of the stored result is returned. Any other kind returns
 * the main future.
 */
public final class ChainedFunction implements s0.j, AsyncFunction {
    public final int kind;
    public final K2.c_2 future;

    public ChainedFunction(K2.c_2 future, int kind) {
        this.kind = kind;
        this.future = future;
    }

    @Override
    public K2.c_2 apply(Object input) throws InterruptedException, ExecutionException {

        K2.c_2 next;
        switch (this.kind) {
            case 1:{
                FutureSource source = (FutureSource) input;
                // get blocks until the stored future completes. The input itself is ignored.
                FutureSource result = (FutureSource) this.future.get();
                next = result.getFollowUpFuture();
                break;
            }
            default:{
                Void unused = (Void) input;
                FutureSource result = (FutureSource) this.future.get();
                next = result.getFuture();
                break;
            }
        }
        return next;
    }

    /**
     * Passes false to propagate. The returned label names the link as nonCancellationPropagating
     * and includes the source future.
     */
    @Override // s0.j
    public Object g(s0.i_2 completer) {
        TaskExecutor executor = ExecutorProvider.get();
        K2.c_2 source = this.future;
        FutureUtils.propagate(false, source, completer, executor);
        StringBuilder sb = new StringBuilder();
        sb.append("nonCancellationPropagating[");
        sb.append(source);
        sb.append(']');
        return sb.toString();
    }
}
