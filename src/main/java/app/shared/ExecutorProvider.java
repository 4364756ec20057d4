/*
 * Every caller gets the same stateless TaskExecutor, so listeners registered through it run
 * inline.
 */
package app.shared;

import app.executor.TaskExecutor;

/**
 * Hands out the one executor that future listeners run on.
 */
public final class ExecutorProvider {
    public static final TaskExecutor INSTANCE = new TaskExecutor();

    public static TaskExecutor get() {
        return INSTANCE;
    }
}
