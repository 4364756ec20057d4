/*
 * A checked exception that carries only a message, with no cause.
 */
package core;

/** A camera operation given up before it finished. */
public class CanceledOperationException extends Exception {
    public CanceledOperationException(String message) {
        super(message);
    }
}
