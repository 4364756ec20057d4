/*
 * Logs each error it accepts through CameraLog, tagged GlRenderer, with the error attached.
 */
package impl;

import support.CameraLog;

/** Takes what a GL thread task threw, which no caller waits for: kind 1 logs it. */
public class ErrorSink {
    public final int kind;

    public ErrorSink(int kind) {
        this.kind = kind;
    }

    public void accept(Throwable error) {
        CameraLog.error("GlRenderer", "GL task failed", error);
    }
}
