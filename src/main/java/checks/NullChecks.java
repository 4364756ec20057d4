package checks;

import intrinsics.Checks;

/**
 * The checks of intrinsics.Checks under the names the callback tasks use.
 */
public class NullChecks extends Checks {
    public static void checkParameter(Object value, String parameter) {
        checkNotNullParameter(value, parameter);
    }

    public static boolean areEqual(Object first, Object second) {
        return a(first, second);
    }

    public static void checkExpression(Object value, String expression) {
        d(value, expression);
    }
}
