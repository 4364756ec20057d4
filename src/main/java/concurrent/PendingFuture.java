package concurrent;

import async.PendingResult;

/**
 * The listenable future under the name the encoder session code stores.
 */
public interface PendingFuture extends PendingResult {
}
