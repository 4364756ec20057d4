package app.ble.peripheral;

/**
 * The companion object of GattProperty; the code calls none of its members.
 */
public final class GattPropertyCompanion {
}
