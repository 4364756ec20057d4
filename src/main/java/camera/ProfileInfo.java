/*
 * A plain mutable record; EncoderConfigResolver takes its mimeType when a profile matches.
 */
package camera;

/** A video profile the device offers: codec mime type, codec profile, bitrate. */
public class ProfileInfo {
    public String mimeType;
    public int profile, bitrate;
}
