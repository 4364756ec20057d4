/*
 * Pairs a fixed resolution and dynamic range with a surface, executor and listener, which stay
 * null until provide fills them in.
 */
package core;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

import imaging.DynamicRangeInfo;

/** A camera's request for a surface; provide answers it. */
public class SurfaceRequestHandle {
    public final Size resolution;
    public final DynamicRangeInfo dynamicRange;
    public Surface surface;
    public Executor executor;
    public SurfaceResultListener listener;

    public SurfaceRequestHandle(Size resolution, DynamicRangeInfo dynamicRange) {
        this.resolution = resolution;
        this.dynamicRange = dynamicRange;
    }

    /**
     * Stores all three together without checks; calling it again overwrites the earlier answer.
     */
    public void provide(Surface surface, Executor executor, SurfaceResultListener listener) {
        this.surface = surface;
        this.executor = executor;
        this.listener = listener;
    }
}
