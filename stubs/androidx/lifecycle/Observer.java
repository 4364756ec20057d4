package androidx.lifecycle;

/**
 * Stand-in for androidx.lifecycle's live data observer (the code only adds and removes it).
 */
public interface Observer {
}
