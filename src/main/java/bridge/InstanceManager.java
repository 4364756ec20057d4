/*
 * Gives each added object a fresh identifier from a counter and records it three ways: weak
 * reference to identifier, identifier to weak reference, and identifier to the object. getInstance
 * goes through the weak side, so an object Dart still holds stays reachable through
 * strongInstances. Once the object is gone, its identifier reads back as null. The constructor
 * schedules the release task on the main looper.
 */
package bridge;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.Map;

import app.task.TaskRunner;
import listeners.FinalizationListener;

/**
 * Keeps the host objects that Dart knows by identifier: strongly until Dart lets go, weakly
 * through an IdentifiedReference queued on referenceQueue once the object is collected. The
 * release task (TaskRunner kind 2) runs on handler every releaseInterval ms, drops the queued
 * ones and tells Dart through finalizationListener.
 */
public class InstanceManager {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final HashMap<IdentifiedReference, Long> referenceIds = new HashMap<>();
    public final HashMap<Long, IdentifiedReference> weakInstances = new HashMap<>();
    public final HashMap<Long, Object> strongInstances = new HashMap<>();
    public final FinalizationListener finalizationListener;
    /**
     * Bound to the main looper, so the release task runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskRunner releaseTask;
    public final long releaseInterval = 3000L;
    // Read by the release task: once set, it neither drains nor posts itself again.
    public volatile boolean stopped;
    /**
     * Starts at 0 and only addInstance changes it, always upward, so identifiers are never reused
     * within one manager.
     */
    private long nextIdentifier;

    public InstanceManager(FinalizationListener finalizationListener) {
        this.finalizationListener = finalizationListener;
        // The first run is posted here; each run posts the next one.
        releaseTask = new TaskRunner(this, 2);
        // The first release run comes 3000 ms after construction.
        handler.postDelayed(releaseTask, releaseInterval);
    }

    /** Holds instance under a new identifier, which it returns. */
    public long addInstance(Object instance) {
        // Example: on a new manager, the first two adds return 0 and 1.
        long id = nextIdentifier++;
        // Registered on referenceQueue, so when instance is collected exactly this key of
        // referenceIds is enqueued.
        IdentifiedReference ref = new IdentifiedReference(instance, referenceQueue);
        // Adding an object that is already held gives it a second identifier; identifierOf then
        // returns whichever entry the scan meets first.
        referenceIds.put(ref, id);
        weakInstances.put(id, ref);
        strongInstances.put(id, instance);
        return id;
    }

    /** The identifier of instance (the same object, not an equal one), or null when not held. */
    public Long identifierOf(Object instance) {
        // Checked first because a cleared reference's get also returns null and would otherwise
        // match a null argument.
        if (instance == null) return null;
        // A linear scan over every held reference, compared with ==, so its cost grows with the
        // number held.
        for (Map.Entry<IdentifiedReference, Long> entry : referenceIds.entrySet()) {
            if (entry.getKey().get() == instance) return entry.getValue();
        }
        return null;
    }

    public boolean containsInstance(Object instance) {
        return identifierOf(instance) != null;
    }

    /** The instance held under id, or null when there is none or it was collected. */
    public Object getInstance(long id) {
        IdentifiedReference ref = weakInstances.get(id);
        return ref == null ? null : ref.get();
    }
}
