/*
 * Shows one future being chained off another. input's completer is set to 21 by hand.
 * ChainingFuture is registered as input's listener on the inline TaskExecutor, so it runs during
 * that call. Its function turns 21 into a future already set to "chained value: 42".
 */
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import app.async.ChainingFuture;
import app.shared.ExecutorProvider;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Chains two futures with ChainingFuture: the first gives a number, the second is made from it,
 * and the chained value comes through. Run it as the README says.
 */
public class ChainExample {
    public static void main(String[] args) throws Exception {
        Completer[] first = new Completer[1];
        ListenableFuture input = CallbackToFutureAdapter.getFuture(completer -> first[0] = completer);
        ChainingFuture chained = new ChainingFuture(
                value -> CallbackToFutureAdapter.getFuture(completer -> completer.set("chained value: " + ((Integer) value) * 2)), input);
        input.addListener(chained, ExecutorProvider.get());
        first[0].set(21);
        System.out.println(chained.get());
    }
}
