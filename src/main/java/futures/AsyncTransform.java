package futures;

import app.async.AsyncFunction;
import concurrent.ListenableResult;

/** The async function, returning the project's future. */
public interface AsyncTransform extends AsyncFunction {
    @Override
    ListenableResult<?> apply(Object input);
}
