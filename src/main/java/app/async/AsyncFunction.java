package app.async;

import java.util.concurrent.ExecutionException;

/**
 * Maps an input value to a follow-on K2.c_2. It may block and throw checked exceptions.
 */
public interface AsyncFunction {
    K2.c_2 apply(Object input) throws InterruptedException, ExecutionException;
}
