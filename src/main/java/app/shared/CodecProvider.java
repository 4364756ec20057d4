package app.shared;

import app.ble.peripheral.PeripheralCallbackApi;

/**
 * Hands out the one codec of the BLE channels (PeripheralCallbackApi.codecHolder).
 */
public class CodecProvider {
    public static u4.n_2 get() {
        return (u4.n_2) PeripheralCallbackApi.codecHolder.getValue();
    }
}
