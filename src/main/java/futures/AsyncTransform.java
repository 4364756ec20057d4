/*
 * Narrows AsyncFunction's apply so that implementations return a ListenableFuture for the
 * transformed input.
 */
package futures;

import app.async.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/** The async function, returning the project's future. */
public interface AsyncTransform extends AsyncFunction {
    @Override
    ListenableFuture<?> apply(Object input);
}
