package recording;

import deferral.FutureCompleter;
import futureadapter.CallbackFutures;
import listenable.ResultFuture;

/** A step others wait on: future completes on finish. */
public class RecorderTask {
    public FutureCompleter completer;
    public final ResultFuture future = CallbackFutures.create(c -> {
        completer = c;
        return "RecorderTask";
    });

    public void finish() {
        completer.set(null);
    }
}
