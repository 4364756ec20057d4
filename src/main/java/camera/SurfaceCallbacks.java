/*
 * Registered listeners sit in a list, which keeps registration order and allows repeats, while
 * pending ones sit in a set so each is held only once.
 */
package camera;

import java.util.ArrayList;
import java.util.HashSet;

import recorder.SurfaceUpdateListener;

/**
 * The surface update listeners: those registered, and those with an update pending.
 */
public class SurfaceCallbacks {
    /** The registered listeners. */
    public static final class Registry {
        public final ArrayList<SurfaceUpdateListener> listeners = new ArrayList<>();
    }

    public final Registry registry = new Registry();
    public final HashSet<SurfaceUpdateListener> pending = new HashSet<>();
}
