package collect;

import java.util.List;

import collections.ListSupport;

/**
 * H4.i_2.a under the name the callback tasks use.
 */
public class ArgLists extends ListSupport {
    public static List of(Object[] elements) {
        return a(elements);
    }
}
