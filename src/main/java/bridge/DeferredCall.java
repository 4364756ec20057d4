/*
 * Holds three untyped arguments and a kind. run dispatches on kind and casts the arguments to the
 * types that kind needs.
 */
package bridge;

import camera.CameraConfig;
import media.OutputSpec;
import recording.SetupAttempt;

/** A later call. Kind 11: the attempt's recorder sets its video up again. */
public class DeferredCall implements Runnable {
    public final Object first, second, third;
    public final int kind;

    public DeferredCall(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 11 does anything, and any other kind runs as a no-op. first must be a
        // SetupAttempt, second a CameraConfig and third an OutputSpec, or the cast throws.
        if (kind == 11) ((SetupAttempt) first).recorder.setupVideo((CameraConfig) second, (OutputSpec) third);
    }
}
