/*
 * Holds the messenger that reaches the Dart instance manager, plus one codec that all instances
 * share.
 */
package bridge;

import kotlin.Lazy;
import kotlin.LazyKt;
import messaging.ChannelCodec;
import messaging.Messenger;

/**
 * The Dart side of the instance manager, reached through messenger. Its messages carry only
 * identifiers (longs), so its codec is the plain one, made on first use.
 */
public final class InstanceManagerApi {
    /**
     * Because it is static, every instance uses this one codec; LazyKt.lazy builds it,
     * synchronized, on the first value access.
     */
    public static final Lazy codec = LazyKt.lazy(ChannelCodec::new);

    public final Messenger messenger;

    public InstanceManagerApi(Messenger messenger) {
        this.messenger = messenger;
    }
}
