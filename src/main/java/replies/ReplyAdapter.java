package replies;

import app.ble.peripheral.ChannelReply;

/**
 * The reply to removeStrongReference (kind 1), handed to the cleaner as a core.Outcome.
 */
public final class ReplyAdapter extends ChannelReply {
    public ReplyAdapter(T4.l_2 cleaner, int kind) {
        super(cleaner, "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference", kind);
    }
}
