/*
 * Registers capture listeners with their executors and fans each taken config out to all of them,
 * each on its own executor.
 */
package pipeline;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import impl.CaptureRequestConfig;
import interop.CaptureOptionsControl;

/** The camera session's listeners, each with its executor. */
public class ListenerRegistry {
    /**
     * A concurrent map lets listeners be added or removed while dispatch iterates, and adding a
     * listener again replaces its executor.
     */
    public final Map<CaptureOptionsControl, Executor> listeners = new ConcurrentHashMap<>();

    public void addListener(CaptureOptionsControl listener, Executor executor) {
        listeners.put(listener, executor);
    }

    public void removeListener(CaptureOptionsControl listener) {
        listeners.remove(listener);
    }

    /** Tells each listener, on its executor, of config just taken by the camera. */
    public void dispatch(CaptureRequestConfig config) {
        listeners.forEach((l, e) -> e.execute(() -> l.onCaptureTaken(config)));
    }
}
