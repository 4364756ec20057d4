package collections;

import java.util.List;

/**
 * H4.i_2.a under the name the instance manager and availability tasks use.
 */
public class ListSupport extends H4.i_2 {
    public static List listOf(Object... elements) {
        return a(elements);
    }
}
