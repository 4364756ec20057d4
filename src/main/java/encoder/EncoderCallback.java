/*
 * A MediaCodec callback bound to one AudioEncoderThread. Codec errors and EncodeError both go to
 * thread.onError, which stops the thread. Output buffers are handed back as soon as they arrive.
 */
package encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

/** The codec callback of an AudioEncoderThread: errors go to the thread. */
public class EncoderCallback extends MediaCodec.Callback {
    public final AudioEncoderThread thread;
    // Set once the encoder input says it is ready (CallbackRunner 1).
    public volatile boolean inputReady;

    public EncoderCallback(AudioEncoderThread thread) {
        this.thread = thread;
    }

    /**
     * Lets encoder code outside MediaCodec report failures through the same path as codec errors.
     */
    public void onEncodeError(EncodeError error) {
        thread.onError(error);
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        thread.onError(e);
    }

    // Input comes from the audio source; output has no reader yet.
    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        // Releasing every output buffer keeps the codec from running out of them; false means
        // nothing is rendered.
        codec.releaseOutputBuffer(index, false);
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
    }
}
