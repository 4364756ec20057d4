/*
 * Acts as a callback chosen by kind. One branch logs a failed removal of a strong reference for
 * the stored identifier. Another tests how far the stored value exceeds a given one.
 */
package pigeon.proxy;

import android.util.Log;
import core.Outcome;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback that either logs a failed release of a Dart strong reference
 * or checks whether more than 30 seconds separate two timestamps.
 */
public final class ReferenceReleaser implements Function1 {

    /**
     * Kind 1 runs the comparison. Kind 0 and any other value both run the logging branch.
     */
    public final int kind;
    public final long value;

    public ReferenceReleaser(long time, int kind){
        this.kind = kind;
        this.value = time;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {

                Outcome r = (Outcome) obj;
                if (r.value instanceof Result.Failure) {
                    Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + this.value);
                }
                return Unit.INSTANCE;
            }
            case 1: {

                long now = (Long) obj;
                // True only when the stored value exceeds the argument by more than 30000. For
                // example, 100000 and 60000 differ by 40000, giving true.
                return this.value - now > 30000L;
            }
            default: {

                Outcome result = (Outcome) obj;
                if (result.value instanceof Result.Failure) {
                    Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + this.value);
                }
                return Unit.INSTANCE;
            }
        }
    }

}
