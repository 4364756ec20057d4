/*
 * Carries what a surface consumer asks for: size, dynamic range and frame rate range. Its
 * RecorderTask completer is set by ConfigureTask with the encoder's input surface.
 */
package imaging;

import android.util.Range;
import android.util.Size;
import recording.RecorderTask;

/** A request for a surface; completion finishes with the surface provided. */
public class PendingSurfaceRequest {
    public Size size;
    public DynamicRangeInfo dynamicRange;
    public Range<Integer> frameRateRange;
    public final RecorderTask completion = new RecorderTask();
}
