package deferral;

/**
 * The completer of a future made by FutureAdapter.create.
 */
public class FutureCompleter extends s0.i_2 {
    public final boolean set(Object value) {
        return b(value);
    }

    public final boolean setException(Throwable error) {
        return c(error);
    }
}
