package core;

/**
 * Stand-in for Kotlin's boxed Result, whose value Java code can't read: value holds the value, or
 * a kotlin.Result.Failure.
 */
public final class Outcome {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }
}
