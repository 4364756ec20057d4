package U4;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for Kotlin's Intrinsics: equality and null checks, handed on to kotlin-stdlib.
 */
public class h_2 {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Throws NullPointerException naming expression when value is null. */
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
