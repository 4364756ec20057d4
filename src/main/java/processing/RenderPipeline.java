/*
 * Pairs a renderer with a released flag, which is volatile so that other threads see the release.
 */
package processing;

import effects.RenderProcessor;

/**
 * A render pipeline drawing through its renderer until released.
 */
public final class RenderPipeline {
    public final RenderProcessor.Renderer renderer = new RenderProcessor.Renderer();
    public volatile boolean released;
}
