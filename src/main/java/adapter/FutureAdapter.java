package adapter;

import deferral.FutureBinder;
import futures.ResultCompleter;
import listenable.ResultFuture;

/**
 * Makes a future from a FutureBinder, which gets the future's completer.
 */
public class FutureAdapter {
    public static ResultFuture create(FutureBinder binder) {
        return new ResultFuture(y2.i_2.a(binder, new ResultCompleter()));
    }
}
