/*
 * UNSPECIFIED is the default, and EncoderConfig.toMediaFormat writes color keys only for other
 * values, so its zeros never reach the codec.
 */
package encoder;

/** A color standard, transfer and range (MediaFormat KEY_COLOR_* values). */
public enum DataSpace {
    UNSPECIFIED(0, 0, 0),
    // BT.709, SDR video, limited range: for codecs that fail without one.
    COMPAT_DEFAULT(1, 3, 2);

    public final int standard, transfer, range;

    DataSpace(int standard, int transfer, int range) {
        this.standard = standard;
        this.transfer = transfer;
        this.range = range;
    }
}
