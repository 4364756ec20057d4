/*
 * A Runnable that finishes CameraRuntime setup: it stores the application context, logs the
 * elapsed time, then completes the completer with null.
 */
package core;

import android.content.Context;
import android.os.SystemClock;

import java.util.concurrent.Executor;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import support.CameraLog;

/** Initialises runtime, logs the time since start (queueing included), completes completer. */
public class InitRunnable implements Runnable {
    public final CameraRuntime runtime;
    public final Context context;
    public final Completer completer;
    public final long start;

    public InitRunnable(CameraRuntime runtime, Context context, Executor executor, int attempt,
            Completer completer, long start) {
        this.runtime = runtime;
        this.context = context;
        this.completer = completer;
        this.start = start;
    }

    @Override
    public void run() {
        // The application context is kept rather than the one given, so the runtime does not hold
        // on to an activity context.
        runtime.context = context.getApplicationContext();
        // start must come from SystemClock.elapsedRealtime for this to make sense; for example,
        // start 1000 and now 1250 logs 250 ms.
        CameraLog.debug("CameraRuntime", "Init took " + (SystemClock.elapsedRealtime() - start) + " ms");
        // Completed last, so anyone resumed by the future already finds runtime.context set.
        completer.set(null);
    }
}
