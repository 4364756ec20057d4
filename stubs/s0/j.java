package s0;

/**
 * Stand-in for the futures library's resolver: given the completer of a new future, it arranges
 * for that future to be completed and returns a label that names it.
 */
public interface j {
    Object g(i_2 completer);
}
