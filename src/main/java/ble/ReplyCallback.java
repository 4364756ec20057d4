/*
 * Adds nothing to ChannelReply; the callback, channel name and kind pass straight to it.
 */
package ble;

import app.ble.peripheral.ChannelReply;
import kotlin.jvm.functions.Function1;

/**
 * ChannelReply under the name the availability task uses.
 */
public class ReplyCallback extends ChannelReply {
    public ReplyCallback(Function1 callback, String channelName, int kind) {
        super(callback, channelName, kind);
    }
}
