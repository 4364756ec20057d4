package core;

/**
 * Stand-in for Kotlin's Result under its long name: value holds the value, or a core.OutcomeFailure.
 */
public final class Outcome extends G4.i_2 {
    public final Object value;

    public Outcome(Object value) {
        super(value);
        this.value = value;
    }
}
