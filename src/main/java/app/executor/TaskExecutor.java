/*
 * Runs every task inline, with no queue or thread of its own. A listener added to a future that is
 * already done runs inside addListener.
 */
package app.executor;

import java.util.concurrent.Executor;

/**
 * Runs each task at once on the calling thread. Future listeners run on it, so a listener runs
 * on the thread that completes the future.
 */
public final class TaskExecutor implements Executor {
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
