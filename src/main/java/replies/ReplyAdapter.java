/*
 * Builds the channel reply for removeStrongReference on the Pigeon instance manager channel and
 * passes the cleaner and kind on to ChannelReply.
 */
package replies;

import app.ble.peripheral.ChannelReply;
import kotlin.jvm.functions.Function1;

/**
 * The reply to removeStrongReference (kind 1), handed to the cleaner as a core.Outcome.
 */
public final class ReplyAdapter extends ChannelReply {
    public ReplyAdapter(Function1 cleaner, int kind) {
        super(cleaner, "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference", kind);
    }
}
