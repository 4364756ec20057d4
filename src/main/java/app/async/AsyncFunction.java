package app.async;

import java.util.concurrent.ExecutionException;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Maps an input value to a follow-on ListenableFuture. It may block and throw checked exceptions.
 */
public interface AsyncFunction {
    ListenableFuture apply(Object input) throws InterruptedException, ExecutionException;
}
