/*
 * Mutable holder for the video settings a recording uses.
 */
package recorder;

/** What the recorder records: its video settings. */
public class MediaSpecInfo {
    public VideoSettings videoSpec;
}
