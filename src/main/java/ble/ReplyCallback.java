package ble;

import app.ble.peripheral.ChannelReply;

/**
 * ChannelReply under the name the availability task uses.
 */
public class ReplyCallback extends ChannelReply {
    public ReplyCallback(T4.l_2 callback, String channelName, int kind) {
        super(callback, channelName, kind);
    }
}
