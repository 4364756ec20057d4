package support;

/** The emoji font load callback under the name the default font source uses. */
public interface FontLoadCallback extends LoadCallback {
}
