/*
 * Plain mutable fields with no synchronisation; readers must check both for null.
 */
package ble;

import android.bluetooth.BluetoothManager;

/**
 * The BLE plug-in's state: the system's Bluetooth manager and the channel to Dart, each null until
 * the plug-in is attached.
 */
public class BluetoothPlugin {
    public BluetoothManager bluetoothManager;
    public BleCallbackChannel callbackChannel;
}
