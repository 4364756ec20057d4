/*
 * Captures at request time what the answer to one read needs later: the device to send it to, the
 * server that sends it, and the id the client matches it by.
 */
package app.ble.peripheral;

import android.bluetooth.BluetoothDevice;

/**
 * A read request waiting for Dart's answer: who asked, the server that answers, and the request id.
 */
public class RequestResponder {
    public final BluetoothDevice device;
    public final PeripheralServer server;
    public final int requestId;

    public RequestResponder(BluetoothDevice device, PeripheralServer server, int requestId) {
        this.device = device;
        this.server = server;
        this.requestId = requestId;
    }
}
