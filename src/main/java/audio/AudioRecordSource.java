/*
 * Passes the stream to AudioInput unchanged and adds no state or behaviour.
 */
package audio;

import audiosource.AudioInput;

/** audiosource.AudioInput under the name the callback registration uses. */
public class AudioRecordSource extends AudioInput {
    public AudioRecordSource(RecordStream stream) {
        super(stream);
    }
}
