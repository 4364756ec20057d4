/*
 * A plain WeakReference registered on a queue. Once the instance is collected, get returns null
 * and the reference itself is enqueued, so it can be mapped back to its identifier.
 */
package bridge;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * The weak reference through which the instance manager learns that an instance was collected:
 * it is queued on the manager's referenceQueue and maps to the identifier in referenceIds.
 */
public final class IdentifiedReference extends WeakReference<Object> {
    public IdentifiedReference(Object instance, ReferenceQueue<Object> queue) {
        super(instance, queue);
    }
}
