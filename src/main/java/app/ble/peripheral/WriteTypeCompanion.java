package app.ble.peripheral;

/**
 * The companion object of WriteType; the code calls none of its members.
 */
public final class WriteTypeCompanion {
}
