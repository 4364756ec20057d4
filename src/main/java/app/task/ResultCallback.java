package app.task;

/**
 * The callback of a message whose answer the caller does not use: kind names the message. It
 * takes the result and returns Unit.
 */
public class ResultCallback implements T4.l_2 {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object f(Object result) {
        return G4.n_2.a;
    }
}
