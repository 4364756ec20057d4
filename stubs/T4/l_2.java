package T4;

/**
 * Stand-in for Kotlin's one-argument function type.
 */
public interface l_2 {
    Object f(Object arg);
}
