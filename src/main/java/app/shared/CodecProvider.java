/*
 * Casts the lazily made ChannelCodec to Codec. The first call creates it, and later calls get the
 * same object.
 */
package app.shared;

import app.ble.peripheral.PeripheralCallbackApi;
import messaging.Codec;

/**
 * Hands out the one codec of the BLE channels (PeripheralCallbackApi.codecHolder).
 */
public class CodecProvider {
    public static Codec get() {
        return (Codec) PeripheralCallbackApi.codecHolder.getValue();
    }
}
