/*
 * Passes camera debug, warning and error messages and their tags straight to android.util.Log,
 * with no filtering or formatting here.
 */
package support;

import android.util.Log;

/**
 * The camera code's logging, handed on to Android's Log.
 */
public final class CameraLog {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
