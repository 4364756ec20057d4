/*
 * Keeps one final RecordStream reference and adds nothing else.
 */
package audio;

/** Hands a RecordStream its callback (CallbackTask 14). */
public class AudioStreamWrapper {
    public final RecordStream stream;

    public AudioStreamWrapper(RecordStream stream) {
        this.stream = stream;
    }
}
