import app.async.ChainingFuture;
import app.shared.ExecutorProvider;

/**
 * Chains two futures with ChainingFuture: the first gives a number, the second is made from it,
 * and the chained value comes through. Run it as the README says.
 */
public class ChainExample {
    public static void main(String[] args) throws Exception {
        s0.i_2[] first = new s0.i_2[1];
        K2.c_2 input = y2.i_2.a(completer -> first[0] = completer);
        ChainingFuture chained = new ChainingFuture(
                value -> y2.i_2.a(completer -> completer.b("chained value: " + ((Integer) value) * 2)), input);
        input.a(chained, ExecutorProvider.get());
        first[0].b(21);
        System.out.println(chained.get());
    }
}
