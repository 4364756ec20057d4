/*
 * Wraps CallbackToFutureAdapter's future in a ResultFuture. The resolver receives the completer
 * during the call, before create returns.
 */
package adapter;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;
import listenable.ResultFuture;

/**
 * Makes a future from a resolver, which gets the future's completer.
 */
public class FutureAdapter {
    public static ResultFuture create(Resolver resolver) {
        return new ResultFuture(CallbackToFutureAdapter.getFuture(resolver));
    }
}
