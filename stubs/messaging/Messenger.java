package messaging;

import java.nio.ByteBuffer;

/**
 * Stand-in for Flutter's binary messenger: carries encoded messages between the plug-in and the
 * Dart side by channel name.
 */
public interface Messenger {
    /** Sends message on channel; reply, when given, gets the encoded answer, or null. */
    void send(String channel, ByteBuffer message, Reply reply);

    /** Registers handler for messages on channel; null removes it. */
    void setMessageHandler(String channel, Handler handler);

    interface Handler {
        void onMessage(ByteBuffer message, Reply reply);
    }

    interface Reply {
        void reply(ByteBuffer reply);
    }
}
