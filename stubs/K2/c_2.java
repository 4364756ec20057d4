package K2;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Stand-in for the futures library's listenable future: a Future that runs listeners once done.
 */
public interface c_2<V> extends Future<V> {
    /** Runs listener on executor once this future is done, at once when it already is. */
    void a(Runnable listener, Executor executor);
}
