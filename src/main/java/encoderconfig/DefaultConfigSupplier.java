/*
 * Builds an EncoderConfig for surface input from fixed fields when no device profile applies. get
 * copies the mime type, timebase, size and bitrate as given and uses a one-second key-frame
 * interval. Both frame rates come from the expected range's upper bound.
 */
package encoderconfig;

import android.util.Range;
import android.util.Size;
import camera.TimebaseInfo;
import encoder.EncoderConfig;
import encoder.EncoderConfigBuilder;
import imaging.DynamicRangeInfo;
import recorder.VideoSettings;
import util.ConfigSupplier;

/** A surface-input config with no device profile. */
public class DefaultConfigSupplier implements ConfigSupplier {
    // Used when the expected range is unspecified (0 to 0).
    public static final Range<Integer> SHARED = new Range<>(30, 30);
    public String mimeType;
    public TimebaseInfo inputTimebase;
    public VideoSettings videoSpec;
    public Size surfaceSize;
    public DynamicRangeInfo dynamicRange;
    public Range<Integer> expectedFrameRateRange;

    public DefaultConfigSupplier(String mimeType, TimebaseInfo inputTimebase, VideoSettings videoSpec, Size surfaceSize,
            DynamicRangeInfo dynamicRange, Range<Integer> expectedFrameRateRange) {
        this.mimeType = mimeType;
        this.inputTimebase = inputTimebase;
        this.videoSpec = videoSpec;
        this.surfaceSize = surfaceSize;
        this.dynamicRange = dynamicRange;
        this.expectedFrameRateRange = expectedFrameRateRange;
    }

    @Override
    public Object get() {
        EncoderConfigBuilder c = new EncoderConfigBuilder();
        c.mimeType = mimeType;
        c.inputTimebase = inputTimebase;
        c.resolution = surfaceSize;
        // profile stays -1 and dataSpace stays UNSPECIFIED, so the format gets neither profile nor
        // color keys.
        c.colorFormat = EncoderConfig.SURFACE;
        // An upper bound above zero is used as is; for example, 24 to 60 gives 60, while an
        // unspecified 0 to 0 falls back to SHARED and gives 30.
        c.frameRate = c.captureFrameRate = (expectedFrameRateRange.getUpper() > 0 ? expectedFrameRateRange : SHARED).getUpper();
        // KEY_I_FRAME_INTERVAL is measured in seconds, so 1 means one key frame every second.
        c.iFrameInterval = 1;
        c.bitrate = videoSpec.bitrate;
        return c.build();
    }
}
