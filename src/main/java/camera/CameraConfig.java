/*
 * A mutable pair of the pending surface request and the frame timebase.
 */
package camera;

import imaging.PendingSurfaceRequest;

/** What the recorder sets its video up for. */
public class CameraConfig {
    public PendingSurfaceRequest surfaceRequest;
    public TimebaseInfo timebase;
}
