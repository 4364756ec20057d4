/*
 * An immutable wrapper of a Runnable; CaptureController.submit runs it on the submitting thread.
 */
package camera;

/**
 * A capture waiting its turn in a CaptureController; action is the capture's work.
 */
public final class QueuedCapture {
    public final Runnable action;

    public QueuedCapture(Runnable action) {
        this.action = action;
    }
}
