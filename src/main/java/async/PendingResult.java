/*
 * whenComplete runs callback on the inline TaskExecutor: on the completing thread, or at once if
 * already done.
 */
package async;

import app.shared.ExecutorProvider;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * A listenable future whose completion callback runs on the listener executor.
 */
public interface PendingResult extends ListenableFuture {
    default void whenComplete(Runnable callback) {
        addListener(callback, ExecutorProvider.get());
    }
}
