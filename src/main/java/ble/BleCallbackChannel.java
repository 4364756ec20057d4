/*
 * Holds the messenger and suffix that events are sent with. Its codec is the very Lazy from
 * PeripheralCallbackApi, so both classes encode with a single object that is created once.
 */
package ble;

import app.ble.peripheral.PeripheralCallbackApi;
import kotlin.Lazy;
import messaging.Messenger;

/**
 * Where the plug-in's events for Dart go: the messenger and the channel-name suffix ("" for none).
 */
public class BleCallbackChannel {
    /** The one codec of the BLE channels (PeripheralCallbackApi.codecHolder). */
    public static final Lazy codec = PeripheralCallbackApi.codecHolder;

    public final Messenger messenger;
    public final String suffix;

    /**
     * Both are stored as given; an empty suffix means the base channel names are used unchanged.
     */
    public BleCallbackChannel(Messenger messenger, String suffix) {
        this.messenger = messenger;
        this.suffix = suffix;
    }
}
