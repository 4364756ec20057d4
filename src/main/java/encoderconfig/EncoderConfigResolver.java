/*
 * Returns a MimeProfile whose profile is null whenever the map has no entry for the range.
 */
package encoderconfig;

import java.util.Map;
import camera.ProfileInfo;
import imaging.DynamicRangeInfo;
import recorder.MediaSpecInfo;

/**
 * Picks the codec of a recording: the device's profile for the dynamic range and its mime type;
 * with none, HEVC for a high dynamic range, else AVC.
 */
public final class EncoderConfigResolver {
    public static MimeProfile resolve(DynamicRangeInfo range, MediaSpecInfo spec, Map capabilities) {
        ProfileInfo p = (ProfileInfo) capabilities.get(range);
        // A matching profile supplies its own mime type; otherwise, for example, an HDR range with
        // no entry yields video/hevc and a null profile.
        return new MimeProfile(p, p != null ? p.mimeType : range.isHighRange() ? "video/hevc" : "video/avc");
    }
}
