/*
 * Compares the calling thread with the main Looper's thread. checkMainThread turns a false answer
 * into an IllegalStateException for code that must run on the main thread.
 */
package support;

import android.os.Looper;

/**
 * Checks that code runs on the main thread.
 */
public final class ThreadChecks {
    public static boolean isMainThread() {
        return Looper.getMainLooper().isCurrentThread();
    }

    /** Throws IllegalStateException off the main thread. */
    public static void checkMainThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
