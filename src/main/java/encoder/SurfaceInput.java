/*
 * surface stays null until MediaEncoder.configure assigns the codec's input surface.
 */
package encoder;

import android.view.Surface;

/** An encoder input fed through the codec's input surface. */
public class SurfaceInput extends EncoderInput {
    public Surface surface;

    public SurfaceInput(MediaEncoder encoder) {
        super(encoder);
    }
}
