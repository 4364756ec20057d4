/*
 * Wraps one MediaCodec encoder built from an EncoderConfig. The constructor builds the format,
 * creates the codec by mime type, chooses surface or buffer input, and configures. start, pause,
 * resetCodec and release drive the codec and the state field. codecCleared and stopInsteadOfFlush
 * decide whether start must configure again.
 */
package encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import java.io.IOException;

/** A codec configured from an EncoderConfig. */
public class MediaEncoder {
    public final String tag = "VideoEncoder";
    public final MediaFormat format;
    public final MediaCodec mediaCodec;
    public final EncoderInput input;
    public EncoderState state = EncoderState.CONFIGURED;
    public boolean sourceStopped, stopInsteadOfFlush;
    // After a flush (or stop in its place) no reset is due.
    public boolean codecCleared;

    public MediaEncoder(EncoderConfig config) {
        format = config.toMediaFormat();
        try {
            // The IOException from codec creation is rethrown as unchecked, so construction fails
            // without a checked throws clause.
            mediaCodec = MediaCodec.createEncoderByType(config.mimeType);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Only the EncoderConfig.SURFACE color format selects SurfaceInput; any other value gets
        // buffer input.
        input = config.colorFormat == EncoderConfig.SURFACE ? new SurfaceInput(this) : new EncoderInput(this);
        configure();
    }

    // A surface input gets the new input surface.
    void configure() {
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // createInputSurface is valid only after configure and before start, which is why it
        // follows configure here.
        if (input instanceof SurfaceInput) ((SurfaceInput) input).surface = mediaCodec.createInputSurface();
    }

    public void setState(EncoderState next) {
        state = next;
    }

    // A codec stopped in place of a flush is configured first.
    public void start() {
        // A stopped MediaCodec returns to the uninitialised state, so it must be configured again
        // before start.
        if (codecCleared && stopInsteadOfFlush) configure();
        mediaCodec.start();
        // Cleared so that a later start does not configure a second time.
        codecCleared = false;
        setState(EncoderState.STARTED);
    }

    // The codec drops its input until resumed.
    public void pause() {
        Bundle b = new Bundle();
        b.putInt(MediaCodec.PARAMETER_KEY_SUSPEND, 1);
        mediaCodec.setParameters(b);
        setState(EncoderState.PAUSED);
    }

    public void resetCodec() {
        // reset leaves the codec uninitialised; configure makes it usable again and gives a
        // surface input a new surface.
        mediaCodec.reset();
        configure();
    }

    public void release() {
        mediaCodec.release();
        setState(EncoderState.RELEASED);
    }
}
