package support;

import app.async.FutureUtils;
import app.shared.ExecutorProvider;
import deferral.FutureCompleter;

/** Run once source is done: completer ends as source did. */
public class CompletionForwarder implements Runnable {
    public final int kind;
    public final FutureCompleter completer;
    public final K2.c_2 source;

    public CompletionForwarder(int kind, FutureCompleter completer, K2.c_2 source) {
        this.kind = kind;
        this.completer = completer;
        this.source = source;
    }

    @Override
    public void run() {
        FutureUtils.propagate(false, source, completer, ExecutorProvider.get());
    }
}
