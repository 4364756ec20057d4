package async;

import app.shared.ExecutorProvider;
import concurrent.ListenableResult;

/**
 * A listenable future whose completion callback runs on the listener executor.
 */
public interface PendingResult extends ListenableResult {
    default void whenComplete(Runnable callback) {
        a(callback, ExecutorProvider.get());
    }
}
