/*
 * The same codec encodes the outgoing message and decodes the reply bytes, so both directions
 * share one format. Messenger delivers the bytes on channel name.
 */
package app.task;

import channel.MessageReply;
import messaging.Codec;
import messaging.Messenger;

/**
 * A message channel: sends a value, encoded by codec, on channel name through messenger, and
 * hands the decoded reply to a MessageReply.
 */
public class MessageSender {
    public final Messenger messenger;
    public final String name;
    public final Codec codec;
    public final Object taskQueue;
    public final int flags;

    public MessageSender(Messenger messenger, String name, Codec codec, Object taskQueue, int flags) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
        this.flags = flags;
    }

    public final void send(Object message, MessageReply reply) {
        // With a null reply no reply handler is passed and any answer is dropped; otherwise the
        // decoded reply goes to respond.
        messenger.send(name, codec.encodeMessage(message),
                reply == null ? null : bytes -> reply.respond(codec.decodeMessage(bytes)));
    }
}
