/*
 * Names the two GATT write modes, WITH_RESPONSE with raw code 0 and WITHOUT_RESPONSE with 1,
 * exposed through getRaw.
 */
package app.ble.peripheral;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WriteType {

    WITH_RESPONSE(0),
    WITHOUT_RESPONSE(1);

    public static final WriteTypeCompanion Companion = new WriteTypeCompanion();
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int raw;

    WriteType(int raw) {
        this.raw = raw;
    }

    public final int getRaw() {
        return this.raw;
    }
}
