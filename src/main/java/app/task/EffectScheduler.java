/*
 * Holds the camera binding, the effect registry and an optional key filter. prepare fills in a
 * missing registry and keeps an existing one with its contents.
 */
package app.task;

import java.util.HashSet;

import camera.CameraBinding;
import effects.EffectKey;
import effects.EffectRegistry;

/**
 * Applies registered effects (task 23) while bound to a camera: those of selectedKeys, or all of
 * them when selectedKeys is null.
 */
public final class EffectScheduler {
    public CameraBinding binding;
    public EffectRegistry registry;
    /**
     * Null means every registered effect applies, not none.
     */
    public HashSet<EffectKey> selectedKeys;

    /** Makes the registry on first use, so task 23 always finds one. */
    public void prepare() {
        if (registry == null) {
            registry = new EffectRegistry();
        }
    }
}
