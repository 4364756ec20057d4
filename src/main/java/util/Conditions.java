/*
 * Turns a false condition into an IllegalStateException that carries the given message. Note that
 * the message argument comes before the condition.
 */
package util;

/**
 * Precondition checks.
 */
public final class Conditions {
    /** Throws IllegalStateException with message when condition is false. */
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
