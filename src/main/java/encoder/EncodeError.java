/*
 * A checked exception wrapping a cause; EncoderCallback routes it to the thread.
 */
package encoder;

/** An encoder error. */
public class EncodeError extends Exception {
    public EncodeError(String message, Throwable cause) {
        super(message, cause);
    }
}
