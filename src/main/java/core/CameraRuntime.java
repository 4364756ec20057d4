/*
 * Holds the executor from construction; context stays null until InitRunnable sets it when it
 * runs.
 */
package core;

import android.content.Context;

import java.util.concurrent.Executor;

/** The camera runtime; it initialises on executor and then has context. */
public class CameraRuntime {
    public final Executor executor;
    public Context context;

    public CameraRuntime(Executor executor) {
        this.executor = executor;
    }
}
