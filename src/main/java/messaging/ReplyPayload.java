/*
 * Immutable wrapper around one reply value of any type.
 */
package messaging;

/** A reply's value. */
public class ReplyPayload {
    public final Object value;

    public ReplyPayload(Object value) {
        this.value = value;
    }
}
