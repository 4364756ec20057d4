/*
 * A callback for a channel reply; the response may be a list or null.
 */
package channel;

/**
 * Gets the decoded reply to a message sent on a channel: a list from the Dart side, or null when
 * nobody listens on the channel.
 */
public interface MessageReply {
    void respond(Object response);
}
