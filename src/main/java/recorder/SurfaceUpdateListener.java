package recorder;

/**
 * Listens for surface updates; registered in camera.SurfaceCallbacks.
 */
public interface SurfaceUpdateListener {
}
