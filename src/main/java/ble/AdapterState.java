/*
 * Ordinals run in declaration order from UNKNOWN 0 to POWERED_ON 3.
 */
package ble;

/**
 * The Bluetooth adapter's availability as Dart is told it (the codec sends the constant).
 */
public enum AdapterState {
    UNKNOWN,
    RESETTING,
    POWERED_OFF,
    POWERED_ON
}
