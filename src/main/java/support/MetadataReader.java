/*
 * Finds one table in a font file's table directory and returns a read-only view of just that
 * table's bytes.
 */
package support;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Reads the emoji metadata that a font file carries. */
public class MetadataReader {
    /**
     * The metadata is the font's "meta" table. A font file starts with its table directory:
     * version (4 bytes), table count (2), search fields (6), then 16 bytes a table: tag,
     * checksum, offset, length (4 each).
     */
    public static ByteBuffer read(ByteBuffer buffer) throws IOException {
        // The count is an unsigned 16-bit value at offset 4. Masking keeps counts above 32767 from
        // turning negative.
        int tables = buffer.getShort(4) & 0xffff;
        for (int i = 0; i < tables; i++) {
            // Records start after the 12-byte header. For example, record 0 sits at 12, so its
            // offset field is at 20 and its length field at 24.
            int record = 12 + 16 * i;
            if (buffer.getInt(record) == 0x6d657461) { // "meta"
                // Only absolute reads are used, so the caller's buffer position is untouched. The
                // duplicate shares the content but has its own position and limit.
                ByteBuffer table = buffer.duplicate();
                table.position(buffer.getInt(record + 8));
                table.limit(table.position() + buffer.getInt(record + 12));
                // Slicing makes index 0 the table's first byte. For example, offset 28 with length
                // 4 yields a 4-byte read-only view.
                return table.slice().asReadOnlyBuffer();
            }
        }
        // Reached when no record carries the tag, including when the table count is zero.
        throw new IOException("Cannot read metadata.");
    }
}
