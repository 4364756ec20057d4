package messaging;

/**
 * Stand-in for Flutter's event sink of an event channel. endOfStream tells Dart the stream ended
 * by sending a null message on the channel, as Flutter's event channels do.
 */
public class StreamSink {
    public final u4.f messenger;
    public final String channel;

    public StreamSink(u4.f messenger, String channel) {
        this.messenger = messenger;
        this.channel = channel;
    }

    public void endOfStream() {
        messenger.send(channel, null, null);
    }
}
