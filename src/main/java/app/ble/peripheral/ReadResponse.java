/*
 * Adds no state or behaviour; status, offset and value pass to ReadResult unchanged.
 */
package app.ble.peripheral;

/**
 * ReadResult under the name the dispatcher casts the reply to; Dart answers with this class.
 */
public class ReadResponse extends ReadResult {
    public ReadResponse(Long status, Long offset, byte[] value) {
        super(status, offset, value);
    }
}
