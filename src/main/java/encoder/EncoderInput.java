/*
 * The base input type holding its encoder; SurfaceInput extends it for surface input.
 */
package encoder;

/** What feeds an encoder: here buffers queued by a source. */
public class EncoderInput {
    public final MediaEncoder encoder;

    public EncoderInput(MediaEncoder encoder) {
        this.encoder = encoder;
    }
}
