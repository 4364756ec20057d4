/*
 * Nullable boxed fields let DescriptorWriteResponder tell a field Dart left out from zero, and
 * echo the request's offset and value instead.
 */
package app.ble.peripheral;

import java.io.Serializable;

/**
 * Dart's answer to a write request: status, offset and value, each null when Dart gives none.
 */
public class WriteResult implements Serializable {
    public final Long status;
    public final Long offset;
    public final byte[] value;

    public WriteResult(Long status, Long offset, byte[] value) {
        this.status = status;
        this.offset = offset;
        this.value = value;
    }
}
