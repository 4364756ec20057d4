/*
 * Keys OptionsConfig entries by identity, so lookups must reuse the same constant.
 */
package impl;

/** A config key for values of type T; equal only to itself. */
public class ConfigOption<T> {
    public final String name;

    public ConfigOption(String name) {
        this.name = name;
    }
}
