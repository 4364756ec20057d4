/*
 * Carries only an int kind tag, fixed at construction.
 */
package core;

/** Goes with a provided surface; kind 4 is the preview's. */
public class SurfaceResultListener {
    public final int kind;

    public SurfaceResultListener(int kind) {
        this.kind = kind;
    }
}
