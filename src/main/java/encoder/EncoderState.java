/*
 * MediaEncoder starts in CONFIGURED, and its start, pause and release methods set STARTED, PAUSED
 * and RELEASED.
 */
package encoder;

/** The states of a MediaEncoder. */
public enum EncoderState {
    CONFIGURED, STARTED, PAUSED, PENDING_START, PENDING_START_PAUSED, PENDING_RELEASE, ERROR, RELEASED
}
