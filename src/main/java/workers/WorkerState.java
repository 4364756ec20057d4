/*
 * Pairs a volatile stop flag with this object's monitor, so that waiting threads can be woken
 * after the flag changes.
 */
package workers;

/**
 * The state a worker thread waits on. Whoever changes it (TaskRunner 16 and 18 set stopped) calls
 * update(), which wakes the threads waiting on this object so that they read the new state.
 */
public class WorkerState {
    public volatile boolean stopped;

    public synchronized void update() {
        // notifyAll needs the monitor, which the synchronized modifier holds. A writer must set
        // the flag before calling update.
        notifyAll();
    }
}
