/*
 * A Runnable that acts by kind; only kind 1 does anything, setting inputReady, and the volatile
 * field makes that visible across threads.
 */
package encoder;

/** Tells an encoder callback from an executor (kind 1: its input is ready). */
public class CallbackRunner implements Runnable {
    public final EncoderCallback callback;
    public final int kind;

    public CallbackRunner(EncoderCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) callback.inputReady = true;
    }
}
