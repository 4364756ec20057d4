/*
 * Each callback to Dart gets a channel name built for it, and its arguments are packed into a
 * list. The list goes out through a new MessageSender that uses the shared, lazily made BLE codec.
 * The reply comes back through ChannelReply, which turns it into a result for the caller's
 * callback.
 */
package app.ble.peripheral;

import java.util.List;

import app.shared.CodecProvider;
import app.task.MessageSender;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import messaging.ChannelCodec;
import messaging.Messenger;

/**
 * Sends the peripheral's events to Dart through messenger, on channels named
 * "dev.flutter.pigeon.universal_ble.UniversalBlePeripheralCallback.<method>", with "." and the
 * suffix appended when the suffix is not empty.
 */
public class PeripheralCallbackApi {
    /** The one codec of the BLE channels, made on first use. */
    public static final Lazy codecHolder = LazyKt.lazy(ChannelCodec::new);

    public final Messenger messenger;
    /** The channel-name suffix; suffix holds the same string. */
    public final String channelSuffix;
    public final String suffix;

    public PeripheralCallbackApi(Messenger messenger, String suffix) {
        this.messenger = messenger;
        this.channelSuffix = suffix;
        this.suffix = suffix;
    }

    /** Tells Dart [serviceId, characteristicId, notify, name]; callback gets the reply's result. */
    public void sendNotifyStateChange(String serviceId, String characteristicId, boolean notify,
            String name, Function1 callback) {
        // Example: suffix "a" gives
        // "dev.flutter.pigeon.universal_ble.UniversalBlePeripheralCallback.onNotifyStateChange.a",
        // while an empty suffix leaves the base name. suffix is read with length(), so it must not
        // be null.
        String channel = "dev.flutter.pigeon.universal_ble.UniversalBlePeripheralCallback.onNotifyStateChange"
                + (suffix.length() > 0 ? "." + suffix : "");
        // Packed by position in the order the doc comment lists; notify is boxed to a Boolean.
        List args = CollectionsKt.listOf(new Object[]{serviceId, characteristicId, notify, name});
        // The codec is the same object codecHolder holds. The channel name is passed to
        // ChannelReply too, so an unanswered message can name its channel in the error.
        new MessageSender(messenger, channel, CodecProvider.get(), null, 18)
                .send(args, new ChannelReply(callback, channel, 5));
    }
}
