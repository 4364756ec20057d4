/*
 * Discards whatever result it receives, failures included, and returns Unit, as a Kotlin Function1
 * returning Unit must.
 */
package app.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The callback of a message whose answer the caller does not use: kind names the message. It
 * takes the result and returns Unit.
 */
public class ResultCallback implements Function1 {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
