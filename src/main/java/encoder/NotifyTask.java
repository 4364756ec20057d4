/*
 * A Runnable that delivers one captured state to one observer on whatever executor thread runs it,
 * so observers receive it off the caller's thread.
 */
package encoder;

import camera.StateObserver;

/** Hands an observer a state (kind 5: its first). */
public class NotifyTask implements Runnable {
    public final StateObserver observer;
    public final Object state;

    public NotifyTask(int kind, StateObserver observer, Object state) {
        this.observer = observer;
        this.state = state;
    }

    @Override
    public void run() {
        observer.onStateChanged(state);
    }
}
