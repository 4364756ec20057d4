/*
 * Wraps an AudioRecord with a started flag, plus the callback, executor and recording callback
 * that report silencing. RecordingCallback reads callback and callbackExecutor whenever the system
 * reports a change, so both must be set first.
 */
package audio;

import android.media.AudioRecord;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import audiocallbacks.AudioStreamCallback;
import util.Conditions;

/** Audio read from an AudioRecord, and the callback told of its silencing. */
public class RecordStream {
    public final AudioRecord audioRecord;
    /**
     * Atomic, so stopCapture's getAndSet stops the record at most once even when two threads call
     * it.
     */
    public final AtomicBoolean started = new AtomicBoolean();
    public AudioStreamCallback callback;
    public Executor callbackExecutor;
    public RecordingCallback recordingCallback;

    public RecordStream(AudioRecord audioRecord) {
        this.audioRecord = audioRecord;
    }

    // A released AudioRecord is uninitialised again.
    public void checkNotReleased() {
        // Throws with this message once the record reports STATE_UNINITIALIZED.
        Conditions.checkState("AudioStream has been released.", audioRecord.getState() != AudioRecord.STATE_UNINITIALIZED);
    }
}
