/*
 * Reports a change in notification state for a characteristic to the callback API. It passes the
 * service id, characteristic id, notify flag and the remote device's name, and a ReplyCallback
 * takes the reply.
 */
package app.ble.peripheral;

import app.task.ReplyCallback;

import android.bluetooth.BluetoothDevice;

public final class DeviceNameNotifier implements Runnable {
    public final PeripheralServer server;
    public final String serviceId;
    public final String characteristicId;
    public final boolean notify;
    public final BluetoothDevice device;

    @Override
    public final void run() {
        PeripheralCallbackApi callbackApi = this.server.callbackApi;
        String str = this.serviceId;
        String str2 = this.characteristicId;
        boolean z = this.notify;
        BluetoothDevice bluetoothDevice = this.device;
        ReplyCallback replyCallback = new ReplyCallback(10);
        // device must be non-null; getName() can return null, and that null is passed on
        // unchanged.
        callbackApi.sendNotifyStateChange(str, str2, z, bluetoothDevice.getName(), replyCallback);
    }

    public DeviceNameNotifier(PeripheralServer serviceConnection, String str, String str2, boolean z, BluetoothDevice bluetoothDevice) {
        this.server = serviceConnection;
        this.serviceId = str;
        this.characteristicId = str2;
        this.notify = z;
        this.device = bluetoothDevice;
    }
}
