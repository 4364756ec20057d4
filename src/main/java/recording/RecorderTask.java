/*
 * Lets other code wait for a step: future exists from construction and completes with null when
 * finish is called.
 */
package recording;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import futureadapter.CallbackFutures;
import listenable.ResultFuture;

/** A step others wait on: future completes on finish. */
public class RecorderTask {
    public Completer completer;
    public final ResultFuture future = CallbackFutures.create(c -> {
        completer = c;
        return "RecorderTask";
    });

    public void finish() {
        completer.set(null);
    }
}
