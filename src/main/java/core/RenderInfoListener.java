/*
 * A single callback; the listener chooses its mode from yuvCapable.
 */
package core;

/** Told what the renderer can do, to choose its render mode. */
public interface RenderInfoListener {
    void updateRenderMode(RenderInfo renderInfo);
}
