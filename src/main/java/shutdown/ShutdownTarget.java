/*
 * Holds the coroutine job whose cancellation shuts this target down.
 */
package shutdown;

import kotlinx.coroutines.Job;

/**
 * Something doing its work in a coroutine job; TaskRunner 6 shuts it down with ShutdownBlock.
 */
public class ShutdownTarget {
    public final Job job;

    public ShutdownTarget(Job job) {
        this.job = job;
    }
}
