/*
 * Adds the encoder session's future helpers on top of futures.FutureUtils. nonCancellable returns
 * protect's result as a ResultFuture, and addCallback turns a finished future into an Outcome. The
 * callback never sees an exception: a failure and a cancellation both arrive as a Result.Failure
 * value.
 */
package futureutils;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import app.async.FutureUtils;
import com.google.common.util.concurrent.ListenableFuture;
import core.Outcome;
import kotlin.Result;
import kotlin.jvm.functions.Function1;
import listenable.ResultFuture;

/**
 * futures.FutureUtils under the name the encoder session code uses, with callbacks on outcomes.
 */
public class FutureSupport extends futures.FutureUtils {
    public static ResultFuture nonCancellable(ListenableFuture future) {
        return (ResultFuture) protect(future);
    }

    /** Once future is done, callback gets its outcome on executor: the value or a Result.Failure. */
    public static void addCallback(ListenableFuture future, Function1 callback, Executor executor) {
        future.addListener(() -> {
            Object value;
            try {
                value = FutureUtils.getResult(future);
            } catch (ExecutionException e) {
                // An ExecutionException only wraps the real failure, so its cause is unwrapped
                // before it reaches callback.
                value = new Result.Failure(e.getCause());
            } catch (CancellationException e) {
                // A cancellation has no cause to unwrap, so the CancellationException itself
                // becomes the failure.
                value = new Result.Failure(e);
            }
            callback.invoke(new Outcome(value));
        }, executor);
    }
}
