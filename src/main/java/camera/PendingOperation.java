/*
 * Wraps a Runnable so it can be held and run later; execute runs it on the caller's thread.
 */
package camera;

/**
 * An operation held until task 8 executes it.
 */
public final class PendingOperation {
    public final Runnable operation;

    public PendingOperation(Runnable operation) {
        this.operation = operation;
    }

    public void execute() {
        operation.run();
    }
}
