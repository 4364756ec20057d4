/*
 * volatile, so a clear made on one thread is seen by other threads.
 */
package display;

/**
 * Whether a display refresh is in progress; task 24 clears it.
 */
public final class RefreshState {
    public volatile boolean busy;
}
