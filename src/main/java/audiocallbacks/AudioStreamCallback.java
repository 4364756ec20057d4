/*
 * silenced is the latest isClientSilenced value reported for the stream's own session.
 */
package audiocallbacks;

/** What a RecordStream reports to. */
public interface AudioStreamCallback {
    void onSilenceStateChanged(boolean silenced);
}
