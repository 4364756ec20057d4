/*
 * Wraps a kotlinx channel that buffers messages and can be closed once.
 */
package channels;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

/**
 * A channel of messages, kept in a kotlinx channel. TaskRunner 15 closes it: no send is taken
 * after that, and receivers end once the queued messages are taken.
 */
public class ClosableChannel {
    /**
     * With UNLIMITED capacity, send never suspends, so the SUSPEND overflow policy never applies;
     * null means undelivered elements get no handler.
     */
    public final Channel<Object> messages = ChannelKt.Channel(Channel.UNLIMITED, BufferOverflow.SUSPEND, null);

    public void close() {
        // Closing with a null cause ends receivers normally rather than with an exception.
        messages.close(null);
    }
}
