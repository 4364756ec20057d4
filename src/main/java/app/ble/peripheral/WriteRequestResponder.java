/*
 * Answers a remote device's GATT write request once the callback reply arrives. It sends a
 * response only when the write asked for one and the server's GATT server exists.
 */
package app.ble.peripheral;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattServer;
import core.Outcome;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WriteRequestResponder implements Function1 {
    public final boolean withResponse;
    public final PeripheralServer server;
    public final BluetoothDevice device;
    public final int requestId;

    public WriteRequestResponder(boolean withResponse, PeripheralServer server, BluetoothDevice device, int requestId) {
        this.withResponse = withResponse;
        this.server = server;
        this.device = device;
        this.requestId = requestId;
    }

    @Override
    public final Object invoke(Object obj) {
        WriteResult response;
        {
            // A Result.Failure is treated as no answer, so status, offset and value fall back
            // to their defaults below.
            Object obj2 = ((Outcome) obj).value;
            if ((obj2 instanceof Result.Failure)) {
                obj2 = null;
            }
            response = (WriteResult) obj2;
        }
        // Writes without response get no reply, but the callback outcome is still consumed here.
        if (this.withResponse) {
            BluetoothGattServer bluetoothGattServer = this.server.gattServer;
            if (bluetoothGattServer != null) {
                // These defaults differ from the read path: offset starts at 0 rather than the
                // request's offset, and status 0 is GATT_SUCCESS, so a missing or failed answer
                // still reports success.
                int offset = 0;
                int status = 0;

                {
                    if (response != null) {
                        Long c = response.status;
                        if (c != null)  {
                            status = (int) c.longValue();
                        }
                    }
                }

                {
                    if (response != null) {
                        Long c = response.offset;
                        if (c != null)  {
                            offset = (int) c.longValue();
                        }
                    }
                }

                // The value is the reply's bytes if present, otherwise server.defaultValue; a
                // reply with status 3 and no value sends status 3, offset 0 and the default bytes.
                byte[] value = null;

                {
                    if (response != null) {
                        byte[] data = response.value;
                        if (data != null)  {
                            value = data;
                        }
                    }
                }
                if (value == null) {
                    value = this.server.defaultValue;
                }
                bluetoothGattServer.sendResponse(this.device, requestId, status, offset, value);
            }
        }
        return Unit.INSTANCE;
    }
}
