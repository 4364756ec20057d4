/*
 * Defines the two calls through which a control follows the camera session's lifecycle.
 */
package pipeline;

/**
 * A camera control that follows the active camera: attach on a new camera (null: none), reset
 * when the control becomes inactive.
 */
public interface AttachableControl {
    void attach(ActiveCamera camera);

    void reset();
}
