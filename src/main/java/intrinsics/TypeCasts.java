package intrinsics;

import java.util.Map;

import kotlin.jvm.internal.TypeIntrinsics;

/**
 * Kotlin's checked casts, handed on to kotlin-stdlib.
 */
public class TypeCasts extends Checks {
    public static Map asMutableMap(Object map) {
        return TypeIntrinsics.asMutableMap(map);
    }
}
