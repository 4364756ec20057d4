package core;

/**
 * Stand-in for Kotlin's Unit under its long name: the same instance as G4.n_2.a.
 */
public final class Empty {
    public static final G4.n_2 INSTANCE = G4.n_2.a;

    private Empty() {
    }
}
