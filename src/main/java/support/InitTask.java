/*
 * Initialises a render engine's GL core from an output spec and settles a future's completer with
 * the result. The task is meant to run on the engine's GL thread.
 */
package support;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import core.OutputSpec;
import gl.RenderEngine;

/**
 * Sets up engine's GL state on its GL thread and completes completer; a failure fails it and goes
 * on to the GL thread's ErrorSink.
 */
public class InitTask implements Runnable {
    public final RenderEngine engine;
    public final OutputSpec spec;
    public final Completer completer;

    public InitTask(RenderEngine engine, OutputSpec spec, Completer completer) {
        this.engine = engine;
        this.spec = spec;
        this.completer = completer;
    }

    @Override
    public void run() {
        try {
            engine.glCore.init(spec);
            // Success is reported only after init returns, so a waiter never sees completion
            // before the GL state exists.
            completer.set(null);
        } catch (RuntimeException e) {
            completer.setException(e);
            // The exception is rethrown after the completer is failed, so it still reaches
            // whatever runs this task on the GL thread.
            throw e;
        }
    }
}
