/*
 * Mutable video encoder settings that toMediaFormat turns into a MediaFormat. mimeType and
 * resolution must be set before that call; size, color format, bitrate, frame rate and key-frame
 * interval are always written.
 */
package encoder;

import android.media.MediaFormat;
import android.util.Size;
import camera.TimebaseInfo;

/** What a video encoder is configured with; profile -1 keeps the codec's default. */
public class EncoderConfig {
    // MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface.
    public static final int SURFACE = 0x7F000789;
    public String mimeType;
    public int profile = -1;
    public TimebaseInfo inputTimebase;
    public Size resolution;
    public int colorFormat;
    public DataSpace dataSpace = DataSpace.UNSPECIFIED;
    public int frameRate, captureFrameRate, iFrameInterval, bitrate;

    public MediaFormat toMediaFormat() {
        MediaFormat f = MediaFormat.createVideoFormat(mimeType, resolution.getWidth(), resolution.getHeight());
        f.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
        f.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        f.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        f.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);
        // The profile is written only when set; for example, -1 omits KEY_PROFILE, so the codec
        // picks its own.
        if (profile != -1) f.setInteger(MediaFormat.KEY_PROFILE, profile);
        // The three color keys are written together or not at all; COMPAT_DEFAULT writes standard
        // 1, transfer 3 and range 2.
        if (dataSpace != DataSpace.UNSPECIFIED) {
            f.setInteger(MediaFormat.KEY_COLOR_STANDARD, dataSpace.standard);
            f.setInteger(MediaFormat.KEY_COLOR_TRANSFER, dataSpace.transfer);
            f.setInteger(MediaFormat.KEY_COLOR_RANGE, dataSpace.range);
        }
        return f;
    }
}
