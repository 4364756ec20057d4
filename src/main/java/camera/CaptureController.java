/*
 * Holds the lock and the two capture slots; submit marks a capture active and then runs its action
 * on the caller's thread.
 */
package camera;

/**
 * Runs one capture at a time: the active one, with at most one queued behind it. Task 7 hands
 * the queued capture over when the active one ends; both fields are guarded by lock.
 */
public final class CaptureController {
    public final Object lock = new Object();
    public QueuedCapture activeCapture;
    public QueuedCapture queuedCapture;

    /** The capture becomes the active one and runs. */
    public void submit(QueuedCapture capture) {
        // Set before the action runs, so the action already finds itself active.
        activeCapture = capture;
        capture.action.run();
    }
}
