/*
 * A plain HashMap of settings whose keys and values may be any objects.
 */
package effects;

import java.util.HashMap;

/**
 * Settings that entries are applied to (CallbackTask 8 through MessageChannel.applyEntry).
 */
public final class EntryTarget {
    public final HashMap<Object, Object> values = new HashMap<>();
}
