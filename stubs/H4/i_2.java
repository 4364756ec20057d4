package H4;

import java.util.List;

/**
 * Stand-in for Kotlin's collection builders: a makes a list of the given elements.
 */
public class i_2 {
    public static List a(Object[] elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }
}
