/*
 * Pairs a Bluetooth device with an int bond state as a value object, with equality, hashing and
 * text built from both fields.
 */
package app.ble.peripheral;

import android.bluetooth.BluetoothDevice;
import kotlin.jvm.internal.Intrinsics;

public final class BondStateChange {

    public final BluetoothDevice device;
    public final int state;

    public BondStateChange(BluetoothDevice bluetoothDevice, int state) {
        this.device = bluetoothDevice;
        this.state = state;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BondStateChange)) {
            return false;
        }
        BondStateChange bondStateChange = (BondStateChange) obj;

        {
            BluetoothDevice bluetoothDevice = this.device;
            BluetoothDevice bluetoothDevice2 = bondStateChange.device;

            {
                // areEqual accepts null on either side, so equals does not throw when device is
                // null.
                if (!Intrinsics.areEqual(bluetoothDevice, bluetoothDevice2)) {
                    return false;
                }
                int bondState = this.state;
                int bondState2 = bondStateChange.state;

                {
                    if (bondState == bondState2) {
                        z = true;
                    }
                }
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.device.hashCode();

        {
            {
                int hashCode2 = Integer.hashCode(this.state);

                {
                    // Uses the usual 31-based combine, and Integer.hashCode(state) is state
                    // itself; a device hash of 7 and state 12 give 7 * 31 + 12 = 229.
                    return (hashCode * 31) + hashCode2;
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "BondStateChange(device=" + this.device + ", state=" + this.state + ")";
    }
}
