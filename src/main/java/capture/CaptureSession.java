/*
 * Carries the completer of a capture session's future; setting it with null resolves that future
 * for everyone waiting on it.
 */
package capture;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;


/**
 * A capture session; task 27 completes its completer with null once the session is done.
 */
public final class CaptureSession {
    public final Completer completer;

    public CaptureSession(Completer completer) {
        this.completer = completer;
    }
}
