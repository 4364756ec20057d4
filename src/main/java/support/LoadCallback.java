/*
 * Receives either the merged handle from a successful emoji font load or the Throwable that ended
 * it.
 */
package support;

import app.task.MergedHandle;

/** Gets the outcome of loading the emoji font: the loaded font (typeface and metadata) or the failure. */
public interface LoadCallback {
    void onLoaded(MergedHandle repo);

    void onFailed(Throwable error);
}
