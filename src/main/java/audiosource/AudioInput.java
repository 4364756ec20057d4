/*
 * Tracks an audio source's lifecycle state and stops its RecordStream's AudioRecord when capture
 * ends. setState records any transition without checking it.
 */
package audiosource;

import java.util.concurrent.Executor;
import audio.RecordStream;
import base.AudioSourceCallback;

/** An audio source capturing from a RecordStream. */
public class AudioInput {
    public final RecordStream stream;
    public AudioInputState state = AudioInputState.CONFIGURED;
    public Executor callbackExecutor;
    public AudioSourceCallback callback;

    public AudioInput(RecordStream stream) {
        this.stream = stream;
    }

    public void setState(AudioInputState next) {
        state = next;
    }

    // Stops the recording if the stream was capturing.
    public void stopCapture() {
        // getAndSet clears the flag and returns its old value, so a repeated call, or one made
        // before starting, never calls stop.
        if (stream.started.getAndSet(false)) stream.audioRecord.stop();
    }
}
