/*
 * Carries the state of one video setup attempt; cancelled is volatile so that a cancel from
 * another thread is seen.
 */
package recording;

import camera.CameraConfig;
import media.OutputSpec;

/** A try to set the video up, repeated unless cancelled. */
public class SetupAttempt {
    public VideoRecorder recorder;
    public CameraConfig cameraConfig;
    public OutputSpec outputSpec;
    public int retryCount;
    public volatile boolean cancelled;
}
