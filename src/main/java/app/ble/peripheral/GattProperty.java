/*
 * Lists the eight GATT characteristic properties, each with a raw code equal to its ordinal, from
 * BROADCAST at 0 to EXTENDED_PROPERTIES at 7, readable through getRaw.
 */
package app.ble.peripheral;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GattProperty {

    BROADCAST(0),
    READ(1),
    WRITE_WITHOUT_RESPONSE(2),
    WRITE(3),
    NOTIFY(4),
    INDICATE(5),
    AUTHENTICATED_SIGNED_WRITES(6),
    EXTENDED_PROPERTIES(7);

    public static final GattPropertyCompanion Companion = new GattPropertyCompanion();
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int raw;

    GattProperty(int raw) {
        this.raw = raw;
    }

    public final int getRaw() {
        return this.raw;
    }
}
