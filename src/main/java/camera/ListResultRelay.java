/*
 * Binds one Listener that receives either an error or a list of values; the relay itself stores no
 * outcome.
 */
package camera;

import java.util.List;

/**
 * Relays the outcome of a list request to its listener: an error or the values (CallbackTask 2).
 */
public final class ListResultRelay {
    /** Told the outcome of a list request. */
    public interface Listener {
        void onError(Throwable error);

        void onResult(List values);
    }

    public final Listener listener;

    public ListResultRelay(Listener listener) {
        this.listener = listener;
    }
}
