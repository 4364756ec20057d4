/*
 * Forwards a GATT characteristic write request from a remote device to the callback messenger and
 * arranges the reply. run packs the device address, the characteristic UUID text, the offset and
 * the raw bytes into a four-item list. It sends that list on the onWriteRequest channel of the
 * server's callback API. The reply goes to a CallbackDispatcher that wraps a
 * WriteRequestResponder, which answers the device through the server's GATT server.
 */
package app.ble.peripheral;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import java.io.Serializable;
import java.util.List;

import app.shared.CodecProvider;
import app.task.MessageSender;
import app.util.TextUtil;
import camera.control.CallbackDispatcher;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import messaging.Codec;
import messaging.Messenger;

public final class CharacteristicWriteNotifier implements Runnable {

    public final PeripheralServer server;
    public final BluetoothDevice device;
    public final BluetoothGattCharacteristic characteristic;
    public final int offset;
    public final byte[] value;
    public final boolean responseNeeded;
    public final int requestId;

    public CharacteristicWriteNotifier(PeripheralServer serviceConnection,
            BluetoothDevice bluetoothDevice,
            BluetoothGattCharacteristic characteristic,
            int offset,
            byte[] value, boolean z, int requestId) {
        this.server = serviceConnection;
        this.device = bluetoothDevice;
        this.characteristic = characteristic;
        this.offset = offset;
        this.value = value;
        this.responseNeeded = z;
        this.requestId = requestId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PeripheralServer servicesStore = this.server;

        PeripheralCallbackApi callbacks = servicesStore.callbackApi;

        BluetoothDevice device = this.device;

        String str = device.getAddress();
        // device itself must be non-null because it is dereferenced directly; a null address makes
        // this check throw with the given text.
        Intrinsics.checkNotNullExpressionValue(str, "getAddress(...)");

        String str2 = this.characteristic.getUuid().toString();
        Intrinsics.checkNotNullExpressionValue(str2, "toString(...)");
        // Boxed as Long so the offset can sit in the same Serializable list as the strings and
        // bytes.
        Long valueOf = Long.valueOf(this.offset);
        boolean z = this.responseNeeded;
        int id = this.requestId;


        // The responder keeps the response flag, server, device and request id so it can answer
        // the device after the reply arrives.
        WriteRequestResponder responder = new WriteRequestResponder(z, servicesStore, device, id);

        // Throws NullPointerException if the server has no callback API.
        callbacks.getClass();
        String str3 = callbacks.channelSuffix;
        boolean s = str3.length() > 0;
        String str4 = "";
        // A suffix of "2" makes str4 ".2", which is joined onto the base channel name; an empty
        // suffix adds an empty string instead.
        if (s) {
            str4 = ".".concat(str3);
        }
        String str5 = TextUtil.join("dev.flutter.pigeon.universal_ble.UniversalBlePeripheralCallback.onWriteRequest", str4);
        Codec codec = CodecProvider.get();
        Messenger messenger = callbacks.messenger;

        MessageSender sender = new MessageSender(messenger, str5, codec, null, 18);
        Serializable[] objArr = {str, str2, valueOf, this.value};


        List arr = CollectionsKt.listOf(objArr);
        CallbackDispatcher dispatcher = new CallbackDispatcher(5, responder, str5);


        sender.send(arr, dispatcher);
    }
}
