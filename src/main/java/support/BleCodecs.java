/*
 * Returns the shared message codec from CodecProvider.get, unchanged, under a second name.
 */
package support;

import app.shared.CodecProvider;
import messaging.Codec;

/**
 * CodecProvider.get under the name the service-added task uses.
 */
public class BleCodecs {
    public static Codec codec() {
        return CodecProvider.get();
    }
}
