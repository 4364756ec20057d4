/*
 * Static wrappers for AudioRecord's recording-callback registration, which exists only from API
 * 29, so callers must check the SDK level first.
 */
package compat;

import android.media.AudioManager;
import android.media.AudioRecord;
import java.util.concurrent.Executor;

/** AudioRecord's recording callbacks, API 29 and up. */
public final class AudioRecordCompat {
    /**
     * The callback is delivered on executor, not on the recording thread.
     */
    public static void registerCallback(AudioRecord record, Executor executor, AudioManager.AudioRecordingCallback callback) {
        record.registerAudioRecordingCallback(executor, callback);
    }

    public static void unregisterCallback(AudioRecord record, AudioManager.AudioRecordingCallback callback) {
        record.unregisterAudioRecordingCallback(callback);
    }
}
