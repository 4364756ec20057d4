/*
 * Builds the channel reply for a web view client callback and picks the Pigeon channel name from
 * kind.
 */
package pigeon.proxy;

import app.ble.peripheral.ChannelReply;
import kotlin.jvm.functions.Function1;

/**
 * The reply to a web view client callback, as a core.Outcome for callback. Kind 25 answers
 * onReceivedClientCertRequest, kind 26 requestLoading: it names the channel in the error sent
 * when nobody listens.
 */
public final class PigeonReply extends ChannelReply {
    public PigeonReply(Function1 callback, int kind) {
        // Any kind other than 25 selects requestLoading, so kind 26 and any other value name the
        // same channel.
        super(callback, "dev.flutter.pigeon.webview_flutter_android.WebViewClient."
                + (kind == 25 ? "onReceivedClientCertRequest" : "requestLoading"), kind);
    }
}
