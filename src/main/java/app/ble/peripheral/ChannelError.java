/*
 * Extends Throwable so it can be the cause of a Result.Failure; code and details travel alongside
 * the message the superclass keeps.
 */
package app.ble.peripheral;

/**
 * An error answered on a channel: its code, message and details.
 */
public class ChannelError extends Throwable {
    public final String code;
    public final Object details;

    public ChannelError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
