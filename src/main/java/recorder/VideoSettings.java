/*
 * Mutable video settings of a media spec, holding the bitrate.
 */
package recorder;

/** The video part of a media spec. */
public class VideoSettings {
    public int bitrate;
}
