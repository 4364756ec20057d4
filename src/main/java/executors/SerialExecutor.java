/*
 * One core and one maximum thread with an unbounded queue, so tasks are not rejected while it runs
 * and wait in FIFO order.
 */
package executors;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Runs its tasks one at a time, in order, on one thread. */
public class SerialExecutor extends ThreadPoolExecutor {
    public SerialExecutor() {
        super(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }
}
