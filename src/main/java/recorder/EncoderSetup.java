/*
 * Holds the recorder whose encoder a setup task configures.
 */
package recorder;

/** Sets the recorder's encoder up (CallbackTask 11). */
public class EncoderSetup {
    public final VideoRecorder recorder;

    public EncoderSetup(VideoRecorder recorder) {
        this.recorder = recorder;
    }
}
