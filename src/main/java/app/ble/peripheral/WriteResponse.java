/*
 * Adds no state or behaviour; status, offset and value pass to WriteResult unchanged.
 */
package app.ble.peripheral;

/**
 * WriteResult under the name the dispatcher casts the reply to; Dart answers with this class.
 */
public class WriteResponse extends WriteResult {
    public WriteResponse(Long status, Long offset, byte[] value) {
        super(status, offset, value);
    }
}
