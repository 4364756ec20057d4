/*
 * Identifies one capture request by id and owns the state object that tracks its progress.
 */
package processing;

/**
 * One capture request being processed, with its state.
 */
public final class CaptureJob {
    public final int requestId;
    public final CaptureJobState state = new CaptureJobState();

    public CaptureJob(int requestId) {
        this.requestId = requestId;
    }
}
