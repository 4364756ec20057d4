/*
 * Reads Build.VERSION.SDK_INT once, at class initialisation, for comparison with API levels.
 */
package tracing;

import android.os.Build;

/** The API level, read before trace calls (android.os.Trace needs API 18). */
public class TraceSupport {
    public static final int level = Build.VERSION.SDK_INT;
}
