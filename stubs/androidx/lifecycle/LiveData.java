/*
 * Skips androidx's main-thread check on removeObserver.
 */
package androidx.lifecycle;

import java.util.ArrayList;

/**
 * Stand-in for androidx.lifecycle's LiveData: keeps its observers; removeObserver removes one.
 */
public class LiveData {
    public final ArrayList<Observer> observers = new ArrayList<>();

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }
}
