/*
 * Wraps one ByteBuffer handed out by BufferPool.obtain; the reference never changes.
 */
package buffers;

import java.nio.ByteBuffer;

/** A buffer lent out by a BufferPool. */
public class BufferLease {
    public final ByteBuffer buffer;

    public BufferLease(ByteBuffer buffer) {
        this.buffer = buffer;
    }
}
