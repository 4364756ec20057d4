/*
 * Lifecycle states of an encoder session, from setup through ready to release.
 */
package recorder;

/** The states of an encoder session; a new one is NOT_INITIALIZED. */
public enum SessionState {
    NOT_INITIALIZED, INITIALIZING, PENDING_RELEASE, READY, RELEASED
}
