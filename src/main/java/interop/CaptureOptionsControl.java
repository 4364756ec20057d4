/*
 * Keeps the capture options and reports when the camera has applied them. submit snapshots the
 * builder into latest, hands it to the camera and returns a pending future. onCaptureTaken
 * completes the pending futures once the camera reports taking latest. futuresLock guards latest
 * and the submissions, optionsLock guards the builder, and submit takes them in that order.
 */
package interop;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import async.PendingResult;
import impl.CaptureRequestConfig;
import listenable.ResultFuture;
import pipeline.ActiveCamera;

/**
 * The capture options set through CameraControlBinder. As the camera's listener it completes the
 * pending submissions once the camera has taken the latest config, which holds every option.
 */
public class CaptureOptionsControl {
    public final Object optionsLock = new Object();
    public final Object futuresLock = new Object();
    public final CaptureRequestConfig.Builder builder = new CaptureRequestConfig.Builder();
    public Submission pendingUpdate;
    public Submission pendingReset;
    CaptureRequestConfig latest;

    /**
     * Sends camera (if any) a copy of the options. update: changed options (pendingUpdate), else a
     * resend to a new camera (pendingReset); one still pending is joined.
     */
    public PendingResult submit(ActiveCamera camera, boolean update) {
        synchronized (futuresLock) {
            synchronized (optionsLock) {
                // Building under optionsLock keeps a concurrent option change from landing halfway
                // into the snapshot.
                latest = builder.build();
            }
            // Reusing a pending submission makes two quick updates share one future, which
            // completes only when the second config is taken.
            Submission s = update ? pendingUpdate : pendingReset;
            if (s == null) {
                s = new Submission();
            }
            if (update) {
                pendingUpdate = s;
            } else {
                pendingReset = s;
            }
            if (camera != null) {
                camera.take(latest);
            }
            return s.future;
        }
    }

    /** An older config lacks options set since: the submissions wait for the latest. */
    public void onCaptureTaken(CaptureRequestConfig config) {
        synchronized (futuresLock) {
            // Compared by identity: e.g. after two submits, the callback for the first config is
            // ignored, and only the second completes both update and reset.
            if (config == latest) {
                for (Submission s : new Submission[] {pendingUpdate, pendingReset}) {
                    if (s != null) {
                        s.set(null);
                    }
                }
                pendingUpdate = pendingReset = null;
            }
        }
    }

    /** Completes the future that submit returned. */
    public static class Submission {
        /**
         * getFuture runs the resolver synchronously during field initialization, so completer is
         * set once the constructor returns.
         */
        Completer completer;
        public final ResultFuture future = new ResultFuture(CallbackToFutureAdapter.getFuture(c -> {
            completer = c;
            return "captureOptions";
        }));

        public void set(Object value) {
            completer.set(value);
        }

        public void failWith(Throwable error) {
            completer.setException(error);
        }
    }
}
