package G4;

/**
 * Stand-in for Kotlin's Lazy: a value made on first use.
 */
public interface k_2 {
    Object getValue();
}
