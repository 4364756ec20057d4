/*
 * Answers a remote device's GATT read request once the callback reply arrives. invoke unwraps the
 * reply into a ReadResult and sends one response through the server's GATT server, or sends
 * nothing if that server is null.
 */
package app.ble.peripheral;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattServer;
import core.Outcome;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReadRequestResponder implements Function1 {
    public final PeripheralServer server;
    public final BluetoothDevice device;
    public final int requestId;
    public final int offset;

    public ReadRequestResponder(PeripheralServer server, BluetoothDevice device, int requestId, int offset) {
        this.server = server;
        this.device = device;
        this.requestId = requestId;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj) {
        ReadResult response;
        {
            // A Result.Failure is treated as no answer, which leads to the failure reply.
            Object obj2 = ((Outcome) obj).value;
            if ((obj2 instanceof Result.Failure)) {
                obj2 = null;
            }
            // The cast throws ClassCastException if the reply holds anything other than a
            // ReadResult or null.
            response = (ReadResult)obj2;
        }
        // No answer means a GATT_FAILURE reply that carries the server's default bytes at the
        // request's own offset.
        if (response == null) {
            BluetoothGattServer bluetoothGattServer = this.server.gattServer;
            if (bluetoothGattServer != null) {
                int id = this.requestId;
                BluetoothDevice bluetoothDevice = this.device;
                byte[] bArr = this.server.defaultValue;
                int responseOffset = this.offset;
                bluetoothGattServer.sendResponse(bluetoothDevice, id, BluetoothGatt.GATT_FAILURE, responseOffset, bArr);
            }
        } else {
            BluetoothGattServer bluetoothGattServer2 = this.server.gattServer;
            if (bluetoothGattServer2 != null) {
                int id = this.requestId;
                BluetoothDevice bluetoothDevice2 = this.device;
                Long status = response.status;
                // A missing status defaults to 0, which is GATT_SUCCESS; a Long outside int range
                // is narrowed by the cast, so 4294967297 becomes 1.
                int statusCode = 0;
                if (status != null) {
                    statusCode = (int) status.longValue();
                }

                Long offsetValue = response.offset;
                // The reply's offset replaces the request's only when present; with request offset
                // 4, a null offset sends 4 and an offset of 10 sends 10.
                int responseOffset = this.offset;
                if (offsetValue != null) {
                    responseOffset = (int) offsetValue.longValue();
                }

                {
                    // Unlike the failure path, a null value here is sent as is, with no fallback
                    // to defaultValue.
                    byte[] bArr2 = response.value;
                    bluetoothGattServer2.sendResponse(bluetoothDevice2, id, statusCode, responseOffset, bArr2);
                }
            }
        }
        // Function1 must return a value, and Unit marks that there is none.
        return Unit.INSTANCE;
    }
}
