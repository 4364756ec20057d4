package capture;

import futures.ResultCompleter;

/**
 * A capture session; task 27 completes its completer with null once the session is done.
 */
public final class CaptureSession {
    public final ResultCompleter completer;

    public CaptureSession(ResultCompleter completer) {
        this.completer = completer;
    }
}
