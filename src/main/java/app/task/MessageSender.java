package app.task;

import channel.MessageReply;

/**
 * A message channel: sends a value, encoded by codec, on channel name through messenger, and
 * hands the decoded reply to a MessageReply.
 */
public class MessageSender {
    public final u4.f messenger;
    public final String name;
    public final u4.n_2 codec;
    public final Object taskQueue;
    public final int flags;

    public MessageSender(u4.f messenger, String name, u4.n_2 codec, Object taskQueue, int flags) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
        this.flags = flags;
    }

    public final void send(Object message, MessageReply reply) {
        messenger.send(name, codec.encodeMessage(message),
                reply == null ? null : bytes -> reply.respond(codec.decodeMessage(bytes)));
    }
}
