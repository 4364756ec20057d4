package camera;

/**
 * The camera an EffectScheduler is bound to; effects are applied only while one is present.
 */
public final class CameraBinding {
}
