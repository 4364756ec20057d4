/*
 * Names the single merge rule that OptionsConfig.insertOption accepts.
 */
package impl;

/** How a value meets an earlier one: ALWAYS_OVERRIDE replaces it. */
public enum OverridePriority {
    ALWAYS_OVERRIDE
}
