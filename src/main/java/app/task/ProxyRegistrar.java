/*
 * Creates an instance manager on the given messenger and offers a codec that swaps held host
 * objects for identifiers. writeValue looks a value up in the manager. It adds web views, client
 * certificate requests and resource requests the manager does not yet hold. Each held value is
 * written as tag 128 followed by a long, and readValueOfType turns that back into the object.
 * Every other value goes to the ordinary ChannelCodec encoding.
 */
package app.task;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import bridge.InstanceManagerApi;
import listeners.FinalizationListener;
import messaging.ChannelCodec;
import messaging.Messenger;
import pigeon.proxy.ProxyInstanceManager;

/**
 * Joins the web view proxy code to Dart: the messenger, the instance manager (which reports
 * collected instances through the same messenger) and the codec that sends held instances.
 */
public final class ProxyRegistrar {
    // Type of a held instance on the wire, followed by its identifier.
    static final int INSTANCE = 128;

    public final Messenger messenger;
    public final ProxyInstanceManager instanceManager;

    // Writes an instance the manager holds as its identifier and reads it back as the instance,
    // so both sides name the same object. The web view objects that the host passes to the
    // callbacks are new each time: they are added to the manager when first sent.
    private final ChannelCodec proxyCodec = new ChannelCodec() {
        @Override
        protected void writeValue(DataOutputStream out, Object value) throws IOException {
            // The lookup comes first, so an object already held keeps its identifier and is not
            // added again.
            Long id = instanceManager.identifierOf(value);
            if (id == null && (value instanceof WebView || value instanceof ClientCertRequest
                    || value instanceof WebResourceRequest)) {
                id = instanceManager.addInstance(value);
            }
            if (id == null) {
                super.writeValue(out, value);
            } else {
                // Tag, then an 8-byte big-endian identifier, which is the layout readValueOfType
                // reads back with readLong.
                out.writeByte(INSTANCE);
                out.writeLong(id);
            }
        }

        @Override
        protected Object readValueOfType(int type, DataInputStream in) throws IOException {
            // Any other type tag falls through to the ordinary decoding, so plain values
            // round-trip as before.
            return type == INSTANCE ? instanceManager.getInstance(in.readLong()) : super.readValueOfType(type, in);
        }
    };

    public ProxyRegistrar(Messenger messenger) {
        this.messenger = messenger;
        // The finalization listener reports through an InstanceManagerApi on the same messenger
        // the codec's channels use.
        this.instanceManager = new ProxyInstanceManager(new FinalizationListener(new InstanceManagerApi(messenger)));
    }

    /**
     * Returns the one codec made with this registrar, so every channel that uses it shares the
     * same instance manager.
     */
    public ChannelCodec codec() {
        return proxyCodec;
    }
}
