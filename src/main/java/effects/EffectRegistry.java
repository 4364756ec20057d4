/*
 * HashMap is not thread-safe, so lock guards it; apply runs the step on the caller's thread.
 */
package effects;

import java.util.HashMap;

/**
 * The registered effects by key. Callers hold lock while they read effects or apply one.
 */
public final class EffectRegistry {
    public final Object lock = new Object();
    public final HashMap<EffectKey, Effect> effects = new HashMap<>();

    public void apply(Effect effect) {
        effect.step.run();
    }
}
