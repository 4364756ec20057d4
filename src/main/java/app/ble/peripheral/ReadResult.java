/*
 * Keeps Dart's read answer in nullable boxed fields, so a status or offset that was left out stays
 * distinct from an explicit 0.
 */
package app.ble.peripheral;

import java.io.Serializable;

/**
 * Dart's answer to a read request: status, offset and value, each null when Dart gives none.
 */
public class ReadResult implements Serializable {
    public final Long status;
    public final Long offset;
    public final byte[] value;

    public ReadResult(Long status, Long offset, byte[] value) {
        this.status = status;
        this.offset = offset;
        this.value = value;
    }
}
