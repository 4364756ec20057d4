package deferral;

/**
 * A resolver that takes the project's completer: initialize arranges for the future to complete
 * and returns its label.
 */
public interface FutureBinder extends s0.j {
    Object initialize(FutureCompleter completer);

    @Override
    default Object g(s0.i_2 completer) {
        return initialize((FutureCompleter) completer);
    }
}
