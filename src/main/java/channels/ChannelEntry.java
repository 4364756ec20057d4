/*
 * Lets the owner of a ChannelMap release every entry without knowing its concrete type.
 */
package channels;

/**
 * An open channel put in a ChannelMap by its user; release() frees what it holds.
 */
public interface ChannelEntry {
    void release();
}
