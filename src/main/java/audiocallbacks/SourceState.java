/*
 * Plain constants with no fields; ACTIVE means the source is delivering data.
 */
package audiocallbacks;

/** Whether a source is giving data. */
public enum SourceState {
    ACTIVE, INACTIVE
}
