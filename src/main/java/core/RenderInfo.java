/*
 * An immutable flag set once at construction and handed to RenderInfoListener.
 */
package core;

/** What a renderer can do: yuvCapable if it can read YUV input. */
public class RenderInfo {
    public final boolean yuvCapable;

    public RenderInfo(boolean yuvCapable) {
        this.yuvCapable = yuvCapable;
    }
}
