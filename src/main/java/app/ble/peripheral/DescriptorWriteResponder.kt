/*
 * Sends the single GATT response that a descriptor write request needs, built from Dart's reply
 * when deliver receives it.
 */
package app.ble.peripheral

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt

/**
 * Answers the GATT client for one descriptor write once Dart replies. Dart's WriteResponse gives
 * status, offset and value; what it leaves null echoes the request with GATT_SUCCESS, as a
 * characteristic write with no answer also succeeds. A failed reply answers GATT_FAILURE.
 */
class DescriptorWriteResponder(
    @JvmField val server: PeripheralServer,
    @JvmField val device: BluetoothDevice?,
    @JvmField val requestId: Int,
    @JvmField val offset: Int,
    @JvmField val value: ByteArray?,
) : ResultCallback {

    override fun deliver(result: Result<Any?>) {
        // On failure, getOrNull gives null, so offset and value fall back to the request's while
        // the status is forced to GATT_FAILURE. Example: WriteResponse(null, 2, null) answers
        // GATT_SUCCESS, offset 2, with the request's bytes. Nothing is sent while gattServer is
        // null.
        val answer = result.getOrNull() as WriteResponse?
        server.gattServer?.sendResponse(device, requestId, if (result.isFailure) BluetoothGatt.GATT_FAILURE else answer?.status?.toInt() ?: BluetoothGatt.GATT_SUCCESS,
            answer?.offset?.toInt() ?: offset, answer?.value ?: value)
    }
}
