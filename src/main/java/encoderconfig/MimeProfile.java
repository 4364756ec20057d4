/*
 * An immutable pair; profile is null when the mime type came from the HEVC or AVC fallback rather
 * than from the device.
 */
package encoderconfig;

import camera.ProfileInfo;

/** A mime type and the device's profile for it, or null. */
public class MimeProfile {
    public final ProfileInfo profile;
    public final String mimeType;

    public MimeProfile(ProfileInfo profile, String mimeType) {
        this.profile = profile;
        this.mimeType = mimeType;
    }
}
