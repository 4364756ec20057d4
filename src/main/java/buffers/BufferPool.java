/*
 * Each obtain call allocates a new direct buffer of the given size and wraps it in a lease.
 */
package buffers;

import java.nio.ByteBuffer;

/** Lends direct buffers, as a codec's native side wants them. */
public class BufferPool {
    public BufferLease obtain(int size) {
        return new BufferLease(ByteBuffer.allocateDirect(size));
    }
}
