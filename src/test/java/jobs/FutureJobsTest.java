/*
 * Tests the app.async futures against futures made by CallbackToFutureAdapter. settable leaves its
 * Completer in the shared completer field so the test can fire it later. Each call overwrites that
 * field, so tests copy it to a local before making another; done gives an already-set future.
 * chain makes a ChainingFuture run as its input's listener on ExecutorProvider's executor.
 */
package jobs;

import static org.junit.Assert.*;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import app.async.ChainedFunction;
import app.async.ChainingFuture;
import app.async.ForwardingFuture;
import app.pipeline.FutureSource;
import app.shared.ExecutorProvider;
import com.google.common.util.concurrent.ListenableFuture;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import org.junit.Test;

public class FutureJobsTest {
    private Completer completer;

    private ListenableFuture settable() {
        return CallbackToFutureAdapter.getFuture(c -> completer = c);
    }

    private static ListenableFuture done(Object value) {
        return CallbackToFutureAdapter.getFuture(c -> c.set(value));
    }

    private static ChainingFuture chain(ListenableFuture input, app.async.AsyncFunction fn) {
        ChainingFuture f = new ChainingFuture(fn, input);
        input.addListener(f, ExecutorProvider.get());
        return f;
    }

    @Test
    public void chainingFutureGivesTheChainedValueOrInputFailure() throws Exception {
        ListenableFuture input = settable();
        // Input 2 goes through the function to done(20), so both gets return 20, the timed one
        // without waiting.
        ChainingFuture f = chain(input, v -> done((Integer) v * 10));
        completer.set(2);
        assertEquals(20, f.get());
        assertEquals(20, f.get(1, TimeUnit.SECONDS));

        ListenableFuture failing = settable();
        ChainingFuture g = chain(failing, v -> done(v));
        completer.setException(new IOException("no input"));
        // The input's IOException reaches get as the cause of an ExecutionException.
        ExecutionException e = assertThrows(ExecutionException.class, g::get);
        assertTrue(e.getCause() instanceof IOException);
    }

    @Test
    public void chainingFutureCancelsInputAndChainedAndTimesOut() throws Exception {
        ListenableFuture input = settable();
        ChainingFuture before = chain(input, v -> done(v));
        // With the input unset, a 1 ms timed get times out, and cancelling then also cancels the
        // input.
        assertThrows(TimeoutException.class, () -> before.get(1, TimeUnit.MILLISECONDS));
        assertTrue(before.cancel(true));
        assertTrue(input.isCancelled());

        ListenableFuture input2 = settable();
        Completer in = completer;
        ListenableFuture next = settable();
        ChainingFuture after = chain(input2, v -> next);
        in.set(1);
        // input2 is already set, so after is waiting on next; cancel(false) cancels next as well.
        assertTrue(after.cancel(false));
        assertTrue(next.isCancelled() && after.isCancelled());
    }

    @Test
    public void chainedFunctionPicksFutureByKindAndProtectsStoredFuture() throws Exception {
        ListenableFuture main = done("main"), followUp = done("follow");
        ListenableFuture stored = done(new FutureSource(main, followUp));
        // The stored future is already done. Kind 1 gives its FutureSource's followUp and kind 0
        // its main, and a null apply argument works.
        assertSame(followUp, new ChainedFunction(stored, 1).apply(null));
        assertSame(main, new ChainedFunction(stored, 0).apply(null));

        ListenableFuture pending = settable();
        Completer storedCompleter = completer;
        ListenableFuture linked = CallbackToFutureAdapter.getFuture(new ChainedFunction(pending, 0));
        ListenableFuture cancelled = CallbackToFutureAdapter.getFuture(new ChainedFunction(pending, 0));
        // As a resolver, ChainedFunction's tag names pending wrapped as
        // nonCancellationPropagating. Cancelling one linked future therefore leaves pending live,
        // so 5 still reaches the other.
        assertTrue(linked.toString().contains("nonCancellationPropagating[" + pending + "]"));
        cancelled.cancel(true);
        assertFalse(pending.isCancelled());
        storedCompleter.set(5);
        assertEquals(5, linked.get());
    }

    @Test
    public void forwardingFutureReachesDelegate() throws Exception {
        ListenableFuture delegate = settable();
        ForwardingFuture f = new ForwardingFuture(delegate);
        boolean[] ran = {false};
        f.addListener(() -> ran[0] = true, ExecutorProvider.get());
        assertFalse(f.isDone());
        completer.set("v");
        // The listener has already run when set returns, and the forwarding future reports the
        // delegate's completion.
        assertTrue(ran[0] && f.isDone());
        assertEquals("v", f.get());
        assertEquals("v", f.get(1, TimeUnit.SECONDS));
        // Cancelling after completion returns false and leaves the future uncancelled.
        assertFalse(f.cancel(true) || f.isCancelled());
    }
}
