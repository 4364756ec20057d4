/*
 * Forwards an already converted [id, data] list straight to the listener on the caller's thread,
 * with no queueing or copying in between.
 */
package camera;

import java.util.List;

import capture.CaptureListener;
import state.StateListener;

/**
 * Hands converted request items to capture and state listeners (CallbackTask 22 and above).
 */
public final class CallbackDispatcher {
    public void dispatchCapture(List<Object> item, CaptureListener listener) {
        listener.onCapture(item);
    }

    public void dispatchState(List<Object> item, StateListener listener) {
        listener.onState(item);
    }
}
