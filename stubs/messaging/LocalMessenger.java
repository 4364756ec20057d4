package messaging;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Flutter engine's messenger: hands each message to the handler registered for
 * its channel and passes the handler's reply back. A channel nobody listens on answers null, as
 * Flutter does. Tests and the example play the Dart side by registering handlers.
 */
public final class LocalMessenger implements Messenger {
    public final ConcurrentHashMap<String, Handler> handlers = new ConcurrentHashMap<>();

    @Override
    public void send(String channel, ByteBuffer message, Reply reply) {
        // Handlers run at once on the caller's thread, unlike Flutter, which delivers messages
        // asynchronously.
        Handler handler = handlers.get(channel);
        Reply answer = reply != null ? reply : unused -> { };
        if (handler == null) {
            answer.reply(null);
        } else {
            handler.onMessage(message, answer);
        }
    }

    @Override
    public void setMessageHandler(String channel, Handler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }
}
