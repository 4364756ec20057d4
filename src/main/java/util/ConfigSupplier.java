/*
 * A single-method interface whose get returns the config as a plain Object.
 */
package util;

/** Supplies a config. */
public interface ConfigSupplier {
    Object get();
}
