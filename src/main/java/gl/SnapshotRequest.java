/*
 * Resolves a future with a snapshot: attachCompleter queues the drawer's snapshot on the engine's
 * GL thread. It completes the completer with the snapshot or with the RuntimeException it threw.
 */
package gl;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;
import impl.ErrorSink;

/** Its future gets a JPEG snapshot taken on engine's GL thread, or the failure. */
public class SnapshotRequest implements Resolver {
    public final RenderEngine engine;
    public final int quality;
    public final int rotation;

    public SnapshotRequest(RenderEngine engine, int quality, int rotation) {
        this.engine = engine;
        this.quality = quality;
        this.rotation = rotation;
    }

    @Override
    public Object attachCompleter(Completer completer) {
        engine.runOnGlThread(() -> {
            try {
                completer.set(engine.drawer.snapshot(quality, rotation));
            } catch (RuntimeException e) {
                // Caught here so that the failure reaches whoever waits on the future; the
                // ErrorSink of kind 1 only gets what escapes this block.
                completer.setException(e);
            }
        }, new ErrorSink(1));
        // The returned string labels the future in its toString.
        return "snapshot";
    }
}
