package core;

/**
 * Stand-in for Kotlin's Result failure under its long name.
 */
public final class OutcomeFailure extends G4.h_2 {
    public OutcomeFailure(Throwable exception) {
        super(exception);
    }
}
