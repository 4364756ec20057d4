/*
 * Declaration order fixes the ordinals: CONFIGURED 0, STARTED 1, RELEASED 2.
 */
package audiosource;

/** Audio source states; TaskRunner 28 reads the ordinals. */
public enum AudioInputState {
    CONFIGURED, STARTED, RELEASED
}
