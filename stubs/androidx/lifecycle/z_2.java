package androidx.lifecycle;

import java.util.ArrayList;

/**
 * Stand-in for androidx.lifecycle's live data: keeps its observers; j removes one.
 */
public class z_2 {
    public final ArrayList<A_2> observers = new ArrayList<>();

    public void j(A_2 observer) {
        observers.remove(observer);
    }
}
