/*
 * Scans each reported recording configuration and passes the silenced flag of the one that belongs
 * to this stream's AudioRecord to the stream's callback, on the stream's executor.
 */
package audio;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import java.util.List;

/** Tells the stream's callback whether the system silences the stream. */
public class RecordingCallback extends AudioManager.AudioRecordingCallback {
    public final RecordStream stream;

    public RecordingCallback(RecordStream stream) {
        this.stream = stream;
    }

    @Override
    public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
        for (AudioRecordingConfiguration c : configs) {
            // The audio session id ties a configuration to this stream's AudioRecord;
            // configurations of other sessions are skipped.
            if (c.getClientAudioSessionId() == stream.audioRecord.getAudioSessionId()) {
                // Read before the lambda, so the task carries the value seen at this change even
                // if it runs later.
                boolean silenced = c.isClientSilenced();
                stream.callbackExecutor.execute(() -> stream.callback.onSilenceStateChanged(silenced));
            }
        }
    }
}
