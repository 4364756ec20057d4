/*
 * Passes the callback API and the GATT server, which may be null, straight to PeripheralServer and
 * adds nothing.
 */
package app.ble.peripheral;

import android.bluetooth.BluetoothGattServer;

/**
 * PeripheralServer under the name the service-added task uses.
 */
public class PeripheralManager extends PeripheralServer {
    public PeripheralManager(PeripheralCallbackApi callbackApi, BluetoothGattServer gattServer) {
        super(callbackApi, gattServer);
    }
}
