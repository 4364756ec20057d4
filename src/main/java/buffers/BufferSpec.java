/*
 * A mutable holder for one int, read as the byte size of buffers.
 */
package buffers;

/** The byte size of an encoder's buffers. */
public class BufferSpec {
    public int size;
}
