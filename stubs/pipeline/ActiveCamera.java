package pipeline;

import android.os.Handler;
import android.os.Looper;

import impl.CaptureRequestConfig;

/**
 * Stand-in for the camera device: takes a config later, on the main looper, and reports it to
 * the session's listeners.
 */
public class ActiveCamera {
    public final ListenerRegistry registry;
    public CaptureRequestConfig taken;

    public ActiveCamera(ListenerRegistry registry) {
        this.registry = registry;
    }

    public void take(CaptureRequestConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            taken = config;
            registry.dispatch(config);
        });
    }
}
