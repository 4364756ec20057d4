package camera;

/**
 * SurfaceCallbacks under the name CallbackTask 12 casts to.
 */
public final class SurfaceCallbacksImpl extends SurfaceCallbacks {
}
