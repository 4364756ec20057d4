package concurrent;

/**
 * The listenable future under the name the camera code returns.
 */
public interface ListenableResult<V> extends K2.c_2<V> {
}
