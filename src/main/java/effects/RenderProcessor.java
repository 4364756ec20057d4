/*
 * Holds one Renderer and a released flag; the flag is volatile so that a release is seen by every
 * thread that checks it.
 */
package effects;

/**
 * A surface processor that draws camera frames through its renderer until released.
 */
public final class RenderProcessor {
    /**
     * Renderer of RenderProcessor and processing.RenderPipeline: holds the dynamic range it was
     * initialised with. The drawing itself is the GL host's and is not done here.
     */
    public static final class Renderer {
        public imaging.DynamicRangeInfo dynamicRange;

        /** Throws IllegalStateException when already initialised, as a GL context is set up once. */
        public void initialize(imaging.DynamicRangeInfo range) {
            // A null dynamicRange marks the renderer as uninitialised, so initializing with null
            // leaves a later initialize still allowed.
            util.Conditions.checkState("Renderer is already initialized.", dynamicRange == null);
            dynamicRange = range;
        }
    }

    public final Renderer renderer = new Renderer();
    public volatile boolean released;
}
