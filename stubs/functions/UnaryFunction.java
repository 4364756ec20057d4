package functions;

/**
 * Stand-in for Kotlin's one-argument function under its long name; f reaches invoke.
 */
public interface UnaryFunction extends T4.l_2 {
    Object invoke(Object arg);

    @Override
    default Object f(Object arg) {
        return invoke(arg);
    }
}
