/*
 * Unlike androidx, addObserver here replays no events up to the current state, and observers must
 * be LifecycleEventObservers.
 */
package androidx.lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for androidx.lifecycle's LifecycleRegistry (not served as a jar): a lifecycle-common
 * Lifecycle whose state follows the events handed to it; each event reaches the observers.
 * Observers are LifecycleEventObservers.
 */
public class LifecycleRegistry extends Lifecycle {
    public final LifecycleOwner owner;
    public volatile State state = State.INITIALIZED;
    public final CopyOnWriteArrayList<LifecycleObserver> observers = new CopyOnWriteArrayList<>();

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        observers.add(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    // Moves to the event's target state and tells every observer.
    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        for (LifecycleObserver observer : observers) {
            ((LifecycleEventObserver) observer).onStateChanged(owner, event);
        }
    }
}
