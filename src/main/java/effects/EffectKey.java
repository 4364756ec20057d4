package effects;

/**
 * Names an effect in an EffectRegistry; keys compare by identity.
 */
public final class EffectKey {
}
