/*
 * Runs a two-stage future chain: once an input future finishes, an AsyncFunction maps its value to
 * a second future, and cancel and both blocking gets reach into both stages. run is the worker: it
 * reads the input, applies the function, stores the result in chained, and in its finally block
 * clears function and inputFuture and releases doneLatch on every exit path. cancel hands its
 * mayInterruptIfRunning flag to run through the one-slot cancelQueue, so a chained future created
 * after cancellation is still cancelled the same way. Failures go to the inherited completer when
 * one is set.
 */
package app.async;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import app.shared.ExecutorProvider;
import com.google.common.util.concurrent.ListenableFuture;

public final class ChainingFuture extends ForwardingFuture implements Runnable {
    /**
     * Volatile because run writes it on the worker thread while cancel and get read it from
     * callers' threads; it is null until the function returns and is set back to null after the
     * post-cancel cleanup in run.
     */
    public volatile ListenableFuture chained;

    public AsyncFunction function;

    public ListenableFuture inputFuture;

    /**
     * Holds at most one Boolean; cancel puts the flag only after a successful super.cancel, which
     * a future reports once, so the single slot is enough.
     */
    public final LinkedBlockingQueue cancelQueue = new LinkedBlockingQueue(1);
    /**
     * Counted down once, when run ends, so get can wait until chained has been assigned or run has
     * given up.
     */
    public final CountDownLatch doneLatch = new CountDownLatch(1);

    public ChainingFuture(AsyncFunction asyncFunction, ListenableFuture inputFuture) {
        this.function = asyncFunction;
        // Throws NullPointerException for a null input future; asyncFunction is not checked.
        inputFuture.getClass();
        this.inputFuture = inputFuture;
    }

    /**
     * Blocks until q yields an element, retrying after each interrupt and setting the thread's
     * interrupt flag again before returning or rethrowing, so an interrupt is delayed, not lost.
     */
    public static Object takeUninterruptibly(LinkedBlockingQueue q) {
        boolean interrupted = false;

        while (true) {
            try {
                {
                    Object obj = q.take();
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    return obj;
                }
            } catch (InterruptedException unused) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }

    @Override
    public final boolean cancel(boolean z) {
        // The flag is queued before the input and chained futures are cancelled; run checks
        // delegate.isCancelled after assigning chained and then takes this same flag, so a chained
        // future that cancel still saw as null gets cancelled by run instead.
        if (super.cancel(z)) {
            LinkedBlockingQueue linkedBlockingQueue = this.cancelQueue;
            Boolean boolValueOf = Boolean.valueOf(z);
            boolean interrupted = false;

            while (true) {
                try {
                    {
                        linkedBlockingQueue.put(boolValueOf);
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                        ListenableFuture input = this.inputFuture;
                        if (input != null) {
                            input.cancel(z);
                        }
                        ListenableFuture chainedFuture = this.chained;
                        if (chainedFuture != null) {
                            chainedFuture.cancel(z);
                        }
                        return true;
                    }
                } catch (InterruptedException unused) {
                    interrupted = true;
                } catch (Throwable th) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw th;
                }
            }
        }
        return false;
    }

    @Override
    public final Object get() {
        try {
            // Waits in stage order (input, then the end of run, then chained) before reading the
            // delegate; a failed input surfaces from input.get() itself.
            if (!this.delegate.isDone()) {
                ListenableFuture input = this.inputFuture;
                if (input != null) {
                    input.get();
                }
                this.doneLatch.await();
                ListenableFuture chainedFuture = this.chained;
                if (chainedFuture != null) {
                    chainedFuture.get();
                }
            }
            return this.delegate.get();
        } catch (Throwable th) {
            // Checked InterruptedException and ExecutionException leave unchanged, even though
            // get() declares neither.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final void run() {
        try {
            Object value;
            try {
                value = FutureUtils.getResult(this.inputFuture);
            } catch (CancellationException unused) {
                // A cancelled input cancels this future without interrupting.
                cancel(false);
                return;
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                Completer completer = this.completer;
                if (completer != null) {
                    completer.setException(cause);
                }
                return;
            }
            ListenableFuture future = this.function.apply(value);
            this.chained = future;
            if (this.delegate.isCancelled()) {
                // cancel already succeeded and queued its flag, so taking it lets the new future
                // be cancelled with the same mayInterruptIfRunning value before the reference is
                // dropped.
                Boolean bool = (Boolean) takeUninterruptibly(this.cancelQueue);
                future.cancel(bool);
                this.chained = null;
                return;
            }
            // Otherwise the chain continues in a ChainListener on the chained future, run on the
            // ExecutorProvider executor.
            future.addListener(new ChainListener(this, future, 5, false), ExecutorProvider.get());
            return;
        } catch (UndeclaredThrowableException e2) {
            Throwable cause2 = e2.getCause();
            Completer completer2 = this.completer;
            if (completer2 != null) {
                completer2.setException(cause2);
                return;
            }
            return;
        } catch (Exception e3) {
            Completer completer3 = this.completer;
            if (completer3 != null) {
                completer3.setException(e3);
                return;
            }
            return;
        } catch (Error e4) {
            Completer completer4 = this.completer;
            if (completer4 != null) {
                completer4.setException(e4);
                return;
            }
            return;
        } finally {
            // Nulling function and inputFuture makes later get and cancel calls skip the input
            // stage; the countdown comes last, so waiting get calls resume only after chained is
            // settled.
            this.function = null;
            this.inputFuture = null;
            this.doneLatch.countDown();
        }
    }

    @Override
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!this.delegate.isDone()) {
            // Working in nanoseconds lets each wait subtract its elapsed time; for example, 2
            // SECONDS becomes 2,000,000,000 ns, and if the input takes 0.5 s, 1,500,000,000 ns
            // remain for the latch and the chained future.
            TimeUnit nanoseconds = TimeUnit.NANOSECONDS;
            if (timeUnit != nanoseconds) {
                j = nanoseconds.convert(j, timeUnit);
                timeUnit = nanoseconds;
            }
            ListenableFuture input = this.inputFuture;
            if (input != null) {
                long jNanoTime = System.nanoTime();
                input.get(j, timeUnit);
                // Math.max stops a negative nanoTime difference from adding time back to the
                // budget.
                j -= Math.max(0L, System.nanoTime() - jNanoTime);
            }
            long jNanoTime2 = System.nanoTime();
            if (this.doneLatch.await(j, timeUnit)) {
                j -= Math.max(0L, System.nanoTime() - jNanoTime2);
                ListenableFuture chainedFuture = this.chained;
                if (chainedFuture != null) {
                    chainedFuture.get(j, timeUnit);
                }
            } else {
                // The latch did not open within the remaining time, so run has not finished.
                throw new TimeoutException();
            }
        }
        return this.delegate.get(j, timeUnit);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast to T is erased, so th is thrown unchanged. T is inferred as RuntimeException at
        // the call site, so callers need no throws clause, and the return type lets them write
        // throw.
        throw (T) th;
    }
}
