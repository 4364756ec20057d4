/*
 * Handles the reply to one outgoing channel message, which MessageSender has already decoded.
 * Callback gets an Outcome that wraps either the reply value or a Result.Failure carrying a
 * ChannelError.
 */
package app.ble.peripheral;

import java.util.List;

import channel.MessageReply;
import core.Outcome;
import kotlin.Result;
import kotlin.jvm.functions.Function1;

/**
 * Turns the reply to a message into a result for callback: a list of more than one element is an
 * error (code, message, details), a one-element list holds the value, and anything else means
 * nobody listened on channelName.
 */
public class ChannelReply implements MessageReply {
    public final Function1 callback;
    public final String channelName;
    public final int kind;

    public ChannelReply(Function1 callback, String channelName, int kind) {
        this.callback = callback;
        this.channelName = channelName;
        this.kind = kind;
    }

    @Override
    public void respond(Object response) {
        Object value;
        if (response instanceof List) {
            List list = (List) response;
            // An error reply is [code, message, details]: elements 0 and 1 are cast to String and
            // element 2 is taken as it is.
            if (list.size() > 1) {
                value = new Result.Failure(new ChannelError((String) list.get(0), (String) list.get(1), list.get(2)));
            } else {
                // A one-element list is a success, and its only element, which may be null, is the
                // value.
                value = list.get(0);
            }
        } else {
            // Any reply that is not a list, null included, fails the instanceof check and is
            // reported as a "channel-error" naming the channel, with empty details.
            String message = "Unable to establish connection on channel: '" + channelName + "'.";
            value = new Result.Failure(new ChannelError("channel-error", message, ""));
        }
        callback.invoke(new Outcome(value));
    }
}
