/*
 * Holds what the responders need to answer a GATT client: callbackApi forwards requests to Dart
 * and gattServer sends the answer. Both are fixed at construction. emptyValue and defaultValue are
 * one array, shared wherever either name is used.
 */
package app.ble.peripheral;

import android.bluetooth.BluetoothGattServer;

/**
 * The GATT server of the peripheral: the server that answers clients (null when none is open), the
 * API that forwards its requests to Dart, and the value sent when an answer carries none.
 */
public class PeripheralServer {
    public final PeripheralCallbackApi callbackApi;
    public final BluetoothGattServer gattServer;
    /** An empty value; defaultValue is the same array under the name the responders use. */
    public final byte[] emptyValue = new byte[0];
    public final byte[] defaultValue = emptyValue;

    public PeripheralServer(PeripheralCallbackApi callbackApi, BluetoothGattServer gattServer) {
        this.callbackApi = callbackApi;
        this.gattServer = gattServer;
    }
}
