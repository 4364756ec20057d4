/*
 * Wraps a LoadCallback so that the pool shuts down once the load ends, whichever way it ends.
 */
package fonts;

import app.task.MergedHandle;
import java.util.concurrent.ThreadPoolExecutor;
import support.LoadCallback;

/** Passes the load's outcome on to the callback, then shuts down the pool the load ran on. */
public class FontLoadListener implements LoadCallback {
    public final LoadCallback callback;
    public final ThreadPoolExecutor pool;

    public FontLoadListener(LoadCallback callback, ThreadPoolExecutor pool) {
        this.callback = callback;
        this.pool = pool;
    }

    @Override
    public void onLoaded(MergedHandle repo) {
        // finally shuts the pool down even when the callback throws; shutdown lets queued tasks
        // finish but refuses new ones, and the exception still propagates.
        try {
            callback.onLoaded(repo);
        } finally {
            pool.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable error) {
        try {
            callback.onFailed(error);
        } finally {
            pool.shutdown();
        }
    }
}
