/*
 * Adds nothing to ResultCallback; kind passes through as given.
 */
package app.task;

/**
 * ResultCallback under the name the notify-state message uses.
 */
public class ReplyCallback extends ResultCallback {
    public ReplyCallback(int kind) {
        super(kind);
    }
}
