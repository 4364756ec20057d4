package support;

/** The emoji font load callback under the name the default font source uses (DESIGN.md: one callback). */
public interface FontLoadCallback extends LoadCallback {
}
