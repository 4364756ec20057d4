/*
 * Forwards a GATT descriptor write request to the callback messenger and routes the reply. run
 * sends a five-item list on the onDescriptorWriteRequest channel: the device address, the parent
 * characteristic UUID, the descriptor UUID, the offset and the bytes. It attaches a
 * CallbackDispatcher around a DescriptorWriteResponder, which holds the server, device, request
 * id, offset and value needed to answer the device.
 */
package app.ble.peripheral;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattDescriptor;

import java.io.Serializable;
import java.util.List;

import app.shared.CodecProvider;
import app.task.MessageSender;
import app.util.TextUtil;
import camera.control.CallbackDispatcher;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import messaging.Codec;

public final class DescriptorWriteNotifier implements Runnable {
    public final PeripheralServer server;
    public final BluetoothDevice device;
    public final BluetoothGattDescriptor descriptor;
    public final int offset;
    public final byte[] value;
    public final int requestId;

    @Override
    public final void run() {
        String str;
        PeripheralServer servicesStore = this.server;
        PeripheralCallbackApi callbacks = servicesStore.callbackApi;
        BluetoothDevice device = this.device;
        // A null device or a null address both become an empty string, so the message is still
        // sent; the responder still gets the raw device, which may be null.
        String stringValue = (device == null || (str = device.getAddress()) == null) ? "" : str;
        // The characteristic UUID comes from the descriptor's parent, so
        // descriptor.getCharacteristic() must return non-null.
        String stringValue2 = this.descriptor.getCharacteristic().getUuid().toString();
        Intrinsics.checkNotNullExpressionValue(stringValue2, "toString(...)");
        String stringValue3 = this.descriptor.getUuid().toString();
        Intrinsics.checkNotNullExpressionValue(stringValue3, "toString(...)");
        int i = this.requestId;
        DescriptorWriteResponder responder = new DescriptorWriteResponder(
                this.server,
                this.device,
                i,
                this.offset,
                this.value);
        // Throws NullPointerException if the server has no callback API.
        callbacks.getClass();
        String suffix = callbacks.channelSuffix;
        // The suffix is appended after a "." only when it has text.
        boolean hasSuffix = suffix.length() > 0;
        String channelName = TextUtil.join(
                "dev.flutter.pigeon.universal_ble.UniversalBlePeripheralCallback.onDescriptorWriteRequest",
                hasSuffix ? ".".concat(suffix) : "");
        Codec codec = CodecProvider.get();
        MessageSender sender = new MessageSender(callbacks.messenger, channelName, codec, null, 18);
        // Offset is boxed as Long so it fits the Serializable list; the list order is the argument
        // order the message carries.
        List args = CollectionsKt.listOf(new Serializable[]{
                stringValue,
                stringValue2,
                stringValue3,
                Long.valueOf(this.offset),
                this.value
        });
        // Ties the reply for this channel name to the responder built above.
        sender.send(args, new CallbackDispatcher(6, responder, channelName));
    }

    public DescriptorWriteNotifier(PeripheralServer serviceConnection,
            BluetoothDevice bluetoothDevice,
            BluetoothGattDescriptor bluetoothGattDescriptor,
            int offset,
            byte[]
            value, int requestId) {
        this.server = serviceConnection;
        this.device = bluetoothDevice;
        this.descriptor = bluetoothGattDescriptor;
        this.offset = offset;
        this.value = value;
        this.requestId = requestId;
    }
}
