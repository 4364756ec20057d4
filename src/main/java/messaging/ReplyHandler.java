/*
 * Callback that receives one awaited reply wrapped as a ReplyPayload.
 */
package messaging;

/** Takes the reply that was awaited. */
public interface ReplyHandler {
    void handle(ReplyPayload result);
}
