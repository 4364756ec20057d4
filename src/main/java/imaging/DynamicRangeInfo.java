/*
 * Describes a dynamic range as an encoding plus a bit depth, with value equality so that equal
 * ranges act as one map key. SDR and HLG_10_BIT are shared constants.
 */
package imaging;

/**
 * A dynamic range: its encoding and bit depth.
 */
public final class DynamicRangeInfo {
    public static final int ENCODING_SDR = 1;
    public static final int ENCODING_HLG = 3;
    public static final DynamicRangeInfo SDR = new DynamicRangeInfo(ENCODING_SDR, 8);
    public static final DynamicRangeInfo HLG_10_BIT = new DynamicRangeInfo(ENCODING_HLG, 10);

    public final int encoding;
    public final int bitDepth;

    public DynamicRangeInfo(int encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }

    /** True for any encoding beyond standard dynamic range. */
    public boolean isHighRange() {
        // Every encoding other than SDR counts as high range; e.g. HLG_10_BIT gives true and SDR
        // gives false.
        return encoding != ENCODING_SDR;
    }

    // Equal ranges are one key: the recorder keeps its profiles in a map by range.
    @Override
    public boolean equals(Object o) {
        return o instanceof DynamicRangeInfo && ((DynamicRangeInfo) o).encoding == encoding
                && ((DynamicRangeInfo) o).bitDepth == bitDepth;
    }

    @Override
    public int hashCode() {
        // Consistent with equals; e.g. HLG_10_BIT hashes to 31*3+10 = 103, and SDR hashes to
        // 31*1+8 = 39.
        return 31 * encoding + bitDepth;
    }

    @Override
    public String toString() {
        return "DynamicRange@" + encoding + "/" + bitDepth;
    }
}
