/*
 * Holds the one setup attempt that this retry works on.
 */
package recording;

/** The retry of a setup attempt (TaskRunner 25). */
public class VideoSetupRetry {
    public final SetupAttempt attempt;

    public VideoSetupRetry(SetupAttempt attempt) {
        this.attempt = attempt;
    }
}
