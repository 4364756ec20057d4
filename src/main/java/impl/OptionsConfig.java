/*
 * Stores option values in insertion order. insertOption overwrites, and retrieve falls back to a
 * default for an option that was never set.
 */
package impl;

import java.util.LinkedHashMap;
import java.util.Map;

/** Options and their values. */
public class OptionsConfig {
    public final Map<ConfigOption<?>, Object> values = new LinkedHashMap<>();

    /** ALWAYS_OVERRIDE, the only priority, replaces any earlier value. */
    public void insertOption(ConfigOption<?> option, OverridePriority priority, Object value) {
        values.put(option, value);
    }

    public Object retrieve(ConfigOption<?> option, Object defaultValue) {
        // A key present with a null value returns null, not defaultValue.
        return values.getOrDefault(option, defaultValue);
    }
}
