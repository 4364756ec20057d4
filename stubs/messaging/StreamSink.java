package messaging;

/**
 * Stand-in for Flutter's event sink of an event channel. endOfStream tells Dart the stream ended
 * by sending a null message on the channel, as Flutter's event channels do.
 */
public class StreamSink {
    public final Messenger messenger;
    public final String channel;

    public StreamSink(Messenger messenger, String channel) {
        this.messenger = messenger;
        this.channel = channel;
    }

    public void endOfStream() {
        messenger.send(channel, null, null);
    }
}
