package core;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for Kotlin's Lazy under its long name, handed on to kotlin-stdlib's lazy.
 */
public final class LazyValue implements G4.k_2 {
    public final Lazy lazy;

    public LazyValue(Function0 initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }
}
