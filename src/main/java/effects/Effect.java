/*
 * An immutable wrapper of a Runnable; EffectRegistry.apply runs it.
 */
package effects;

/**
 * An effect; step is what applying it does.
 */
public final class Effect {
    public final Runnable step;

    public Effect(Runnable step) {
        this.step = step;
    }
}
