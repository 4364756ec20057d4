/*
 * A plain mutable flag with no synchronisation. Callers set and clear it directly.
 */
package tracking;

/** Whether a reply is still awaited. */
public class PendingState {
    public boolean pending;
}
