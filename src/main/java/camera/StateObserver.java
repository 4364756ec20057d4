/*
 * A single-method callback; NotifyTask calls onStateChanged with the state it carries.
 */
package camera;

/** Follows a state: gets each state it takes. */
public interface StateObserver {
    void onStateChanged(Object state);
}
