/*
 * A global concurrent map from quirk class to its instance, shared by every caller.
 */
package quirks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The quirks of this device, by class; one missing here does not apply. */
public final class QuirkRegistry {
    public static final Map<Class<?>, Object> quirks = new ConcurrentHashMap<>();
}
