/*
 * Runs GL work on one dedicated thread: a single-thread executor runs the tasks one at a time in
 * order. glCore and drawer are the same object.
 */
package gl;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import gldraw.GlDrawer;
import impl.ErrorSink;

/** A GL renderer with its own GL thread: glCore is its state, drawer draws. */
public class RenderEngine {
    public final GlCore glCore = new GlCore();
    public final GlDrawer drawer = glCore;
    final Executor glThread = Executors.newSingleThreadExecutor();

    /** What task throws goes to errorSink: its caller has gone on. */
    public void runOnGlThread(Runnable task, ErrorSink errorSink) {
        glThread.execute(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                // Only RuntimeExceptions go to errorSink; an Error thrown by task is left to the
                // executor.
                errorSink.accept(e);
            }
        });
    }
}
