/*
 * Two plain flags on a capture job, with no synchronization, so they rely on single-thread access.
 */
package processing;

/**
 * Whether a capture job was aborted and whether its capture has started; task 10 reads and
 * writes both on the main thread.
 */
public final class CaptureJobState {
    public boolean aborted;
    public boolean started;
}
