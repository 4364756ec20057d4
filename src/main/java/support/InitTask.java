package support;

import core.OutputSpec;
import deferral.FutureCompleter;
import gl.RenderEngine;

/**
 * Sets up engine's GL state on its GL thread and completes completer; a failure fails it and goes
 * on to the GL thread's ErrorSink.
 */
public class InitTask implements Runnable {
    public final RenderEngine engine;
    public final OutputSpec spec;
    public final FutureCompleter completer;

    public InitTask(RenderEngine engine, OutputSpec spec, FutureCompleter completer) {
        this.engine = engine;
        this.spec = spec;
        this.completer = completer;
    }

    @Override
    public void run() {
        try {
            engine.glCore.init(spec);
            completer.set(null);
        } catch (RuntimeException e) {
            completer.setException(e);
            throw e;
        }
    }
}
