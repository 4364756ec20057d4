/*
 * Opens a named android.os.Trace section. Each begin needs a matching Trace.endSection on the same
 * thread.
 */
package support;

import android.os.Trace;

/** Trace sections for the font loading steps. */
public class TraceHelper {
    public static void beginSection(String name) {
        Trace.beginSection(name);
    }
}
