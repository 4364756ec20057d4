/*
 * A HandlerThread named AudioEncoder whose public fields hold one codec's format, name, buffers
 * and byte rate; onError records the failure and ends the thread's loop.
 */
package encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.HandlerThread;
import buffers.BufferLease;
import buffers.BufferPool;
import buffers.BufferSpec;

/** The thread an audio codec calls back on (set up by TaskRunner 9). */
public class AudioEncoderThread extends HandlerThread {
    public MediaFormat format;
    public String codecName;
    public BufferPool leaseProvider;
    public BufferSpec spec;
    public float bytesPerMicrosecond;
    public MediaCodec codec;
    public BufferLease lease;
    public Exception error;

    public AudioEncoderThread() {
        super("AudioEncoder");
    }

    // A failed encoder can't go on.
    public void onError(Exception e) {
        error = e;
        // quitSafely lets messages already due finish before the looper stops, and drops anything
        // posted for later.
        quitSafely();
    }
}
