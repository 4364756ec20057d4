package org.webrtc;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for WebRTC's EGL video renderer, which draws nothing here: it keeps its frame and
 * render listeners. removeFrameListener and removeRenderListener are the steps that take a
 * listener off the renderer and then count down the latch its caller waits on.
 */
public class EglRenderer {
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

    /** Gets the frames the renderer draws (no frames are drawn in the stand-in). */
    public interface FrameListener {
    }

    /** Told of each frame rendered (none in the stand-in). */
    public interface RenderListener {
    }

    public static void removeFrameListener(EglRenderer renderer, CountDownLatch latch, FrameListener listener) {
        // Removes at once on the caller's thread, where WebRTC's EglRenderer does this on its
        // render thread.
        renderer.listeners.remove(listener);
        latch.countDown();
    }

    public static void removeRenderListener(EglRenderer renderer, CountDownLatch latch, RenderListener listener) {
        renderer.listeners.remove(listener);
        latch.countDown();
    }
}
