/*
 * Wraps the Runnable to run later. The action is fixed at construction and never replaced.
 */
package tasks;

/**
 * One entry of a TaskQueue: the action to run when the queue reaches it.
 */
public class QueuedTask {
    public final Runnable action;

    public QueuedTask(Runnable action) {
        this.action = action;
    }
}
