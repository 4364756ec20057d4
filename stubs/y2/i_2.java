package y2;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stand-in for the futures library's adapter that makes a future from a resolver. The future is
 * carried by the completer's CompletableFuture.
 */
public final class i_2 {

    public static K2.c_2 a(s0.j resolver) {
        return a(resolver, new s0.i_2());
    }

    /** Makes the future of completer, hands completer to resolver, and tags the future with its label. */
    public static K2.c_2 a(s0.j resolver, s0.i_2 completer) {
        Result future = new Result(completer.result);
        try {
            future.label = resolver.g(completer);
        } catch (Exception e) {
            completer.c(e);
        }
        return future;
    }

    static final class Result implements K2.c_2<Object> {
        final CompletableFuture<Object> result;
        volatile Object label;

        Result(CompletableFuture<Object> result) {
            this.result = result;
        }

        @Override
        public void a(Runnable listener, Executor executor) {
            result.whenComplete((value, error) -> executor.execute(listener));
        }

        @Override
        public boolean cancel(boolean mayInterrupt) {
            // True only for the call that cancels it, as Future promises.
            return result.completeExceptionally(new CancellationException());
        }

        @Override
        public boolean isCancelled() {
            return result.isCancelled();
        }

        @Override
        public boolean isDone() {
            return result.isDone();
        }

        @Override
        public Object get() throws InterruptedException, ExecutionException {
            return result.get();
        }

        @Override
        public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            return result.get(timeout, unit);
        }

        @Override
        public String toString() {
            return "Future@" + Integer.toHexString(hashCode()) + "[tag=[" + label + "]]";
        }
    }
}
