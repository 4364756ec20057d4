package intrinsics;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null checks of U4.h_2 under the names the tasks use, handed on to kotlin-stdlib.
 */
public class Checks extends U4.h_2 {
    /** Throws UninitializedPropertyAccessException naming property. */
    public static void throwUninitialized(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }

    public static void checkNotNullParameter(Object value, String parameter) {
        Intrinsics.checkNotNullParameter(value, parameter);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
