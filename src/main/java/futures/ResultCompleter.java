package futures;

/**
 * The completer under the name the capture and snapshot tasks use.
 */
public class ResultCompleter extends concurrent.FutureCompleter {
    public final boolean complete(Object value) {
        return set(value);
    }

    public final boolean fail(Throwable error) {
        return setException(error);
    }
}
