/*
 * Groups a camera session's executors; listenerExecutor is the one that listener callbacks run on.
 */
package pipeline;

import java.util.concurrent.Executor;

/** A camera session's executors. */
public class CameraThreads {
    public final Executor listenerExecutor;

    public CameraThreads(Executor listenerExecutor) {
        this.listenerExecutor = listenerExecutor;
    }
}
