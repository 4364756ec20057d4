/*
 * Adds nothing to ResultCallback; kind passes through as given.
 */
package app.task;

/**
 * ResultCallback under the name the availability message uses.
 */
public class TaggedCallback extends ResultCallback {
    public TaggedCallback(int kind) {
        super(kind);
    }
}
