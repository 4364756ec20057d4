package jobs;

import static org.junit.Assert.*;

import app.async.ChainedFunction;
import app.async.ChainingFuture;
import app.async.ForwardingFuture;
import app.pipeline.FutureSource;
import app.shared.ExecutorProvider;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import org.junit.Test;

public class FutureJobsTest {
    private s0.i_2 completer;

    private K2.c_2 settable() {
        return y2.i_2.a(c -> completer = c);
    }

    private static K2.c_2 done(Object value) {
        return y2.i_2.a(c -> c.b(value));
    }

    private static ChainingFuture chain(K2.c_2 input, app.async.AsyncFunction fn) {
        ChainingFuture f = new ChainingFuture(fn, input);
        input.a(f, ExecutorProvider.get());
        return f;
    }

    @Test
    public void chainingFutureGivesTheChainedValueOrInputFailure() throws Exception {
        K2.c_2 input = settable();
        ChainingFuture f = chain(input, v -> done((Integer) v * 10));
        completer.b(2);
        assertEquals(20, f.get());
        assertEquals(20, f.get(1, TimeUnit.SECONDS));

        K2.c_2 failing = settable();
        ChainingFuture g = chain(failing, v -> done(v));
        completer.c(new IOException("no input"));
        ExecutionException e = assertThrows(ExecutionException.class, g::get);
        assertTrue(e.getCause() instanceof IOException);
    }

    @Test
    public void chainingFutureCancelsInputAndChainedAndTimesOut() throws Exception {
        K2.c_2 input = settable();
        ChainingFuture before = chain(input, v -> done(v));
        assertThrows(TimeoutException.class, () -> before.get(1, TimeUnit.MILLISECONDS));
        assertTrue(before.cancel(true));
        assertTrue(input.isCancelled());

        K2.c_2 input2 = settable();
        s0.i_2 in = completer;
        K2.c_2 next = settable();
        ChainingFuture after = chain(input2, v -> next);
        in.b(1);
        assertTrue(after.cancel(false));
        assertTrue(next.isCancelled() && after.isCancelled());
    }

    @Test
    public void chainedFunctionPicksFutureByKindAndProtectsStoredFuture() throws Exception {
        K2.c_2 main = done("main"), followUp = done("follow");
        K2.c_2 stored = done(new FutureSource(main, followUp));
        assertSame(followUp, new ChainedFunction(stored, 1).apply(null));
        assertSame(main, new ChainedFunction(stored, 0).apply(null));

        K2.c_2 pending = settable();
        s0.i_2 storedCompleter = completer;
        K2.c_2 linked = y2.i_2.a(new ChainedFunction(pending, 0));
        K2.c_2 cancelled = y2.i_2.a(new ChainedFunction(pending, 0));
        assertTrue(linked.toString().contains("nonCancellationPropagating[" + pending + "]"));
        cancelled.cancel(true);
        assertFalse(pending.isCancelled());
        storedCompleter.b(5);
        assertEquals(5, linked.get());
    }

    @Test
    public void forwardingFutureReachesDelegate() throws Exception {
        K2.c_2 delegate = settable();
        ForwardingFuture f = new ForwardingFuture(delegate);
        boolean[] ran = {false};
        f.a(() -> ran[0] = true, ExecutorProvider.get());
        assertFalse(f.isDone());
        completer.b("v");
        assertTrue(ran[0] && f.isDone());
        assertEquals("v", f.get());
        assertEquals("v", f.get(1, TimeUnit.SECONDS));
        assertFalse(f.cancel(true) || f.isCancelled());
    }
}
