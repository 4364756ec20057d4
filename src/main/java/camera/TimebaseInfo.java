/*
 * Selects a clock; CameraConfig and EncoderConfig each hold one of these values.
 */
package camera;

/** The clock frame times are taken from. */
public enum TimebaseInfo {
    UPTIME, REALTIME
}
