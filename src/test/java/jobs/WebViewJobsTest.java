/*
 * Checks WebViewClient proxy callbacks and InstanceManager reference release over a
 * LocalMessenger. dart registers a handler on a webview_flutter_android pigeon channel; it records
 * each decoded message in got and replies with a list holding one null. callback runs a
 * CallbackTask kind through a registered proxy and through an unregistered one sharing its api,
 * and checks what reaches the channel. The release test advances the Robolectric main looper to
 * fire the manager's scheduled release.
 */
package jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.lang.reflect.Proxy;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.*;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.task.ProxyRegistrar;
import app.task.TaskRunner;
import bridge.InstanceManager;
import bridge.InstanceManagerApi;
import core.Outcome;
import kotlin.Result;
import kotlin.Unit;
import messaging.Codec;
import messaging.LocalMessenger;
import pigeon.proxy.*;

@RunWith(RobolectricTestRunner.class)
public class WebViewJobsTest {
    LocalMessenger messenger = new LocalMessenger();
    ProxyRegistrar registrar = new ProxyRegistrar(messenger);
    List<Object> got = new ArrayList<>();

    void dart(String channel, Codec codec) {
        messenger.setMessageHandler("dev.flutter.pigeon.webview_flutter_android." + channel, (msg, reply) -> {
            got.add(codec.decodeMessage(msg));
            reply.reply(codec.encodeMessage(Arrays.asList((Object) null)));
        });
    }

    // The host makes the view and request afresh for each callback; only the proxy is held.
    void callback(int kind, String channel, Supplier<Object> request) {
        // Only held is added to the instance manager. The fresh proxy sharing its api sends
        // nothing, so got stays empty.
        WebViewClientProxy held = new WebViewClientProxy(new WebViewClientApi(registrar));
        registrar.instanceManager.addInstance(held);
        dart("WebViewClient." + channel, registrar.codec());
        new CallbackTask(new WebViewClientProxy(held.api), new WebView(RuntimeEnvironment.getApplication()), request.get(), kind).run();
        assertTrue(got.isEmpty());
        for (int i = 0; i < 2; i++) {
            WebView view = new WebView(RuntimeEnvironment.getApplication());
            Object req = request.get();
            new CallbackTask(held, view, req, kind).run();
            // Reply i holds the arguments of call i as [proxy, view, request], each the very
            // object that was passed.
            List args = (List) got.get(i);
            assertSame(held, args.get(0));
            assertSame(view, args.get(1));
            assertSame(req, args.get(2));
        }
    }

    @Test
    public void clientCertRequest() {
        callback(0, "onReceivedClientCertRequest", () -> new ClientCertRequest() {
            public String[] getKeyTypes() { return null; }
            public Principal[] getPrincipals() { return null; }
            public String getHost() { return null; }
            public int getPort() { return 0; }
            public void proceed(PrivateKey k, X509Certificate[] c) { }
            public void ignore() { }
            public void cancel() { }
        });
    }

    @Test
    public void requestLoading() {
        // A dynamic proxy whose every method returns null serves as the request.
        callback(1, "requestLoading", () -> Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{WebResourceRequest.class}, (p, m, a) -> null));
    }

    @Test
    public void releasesQueuedReferences() {
        InstanceManager m = registrar.instanceManager;
        dart("PigeonInternalInstanceManager.removeStrongReference", (Codec) InstanceManagerApi.codec.getValue());
        long a = m.addInstance(new Object()), b = m.addInstance(new Object());
        // Enqueuing both weak references by hand makes them look collected. After one release
        // interval, each id has been sent once, in either order, all three maps are empty and
        // releaseTask is scheduled again.
        m.weakInstances.get(a).enqueue();
        m.weakInstances.get(b).enqueue();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(m.releaseInterval));
        assertEquals(new HashSet<>(Arrays.asList(Arrays.asList(a), Arrays.asList(b))), new HashSet<>(got));
        assertTrue(m.referenceIds.isEmpty() && m.weakInstances.isEmpty() && m.strongInstances.isEmpty());
        assertTrue(m.handler.hasCallbacks(m.releaseTask));

        m.stopped = true;
        // Once stopped with nothing scheduled, kind 2 sends no id for the third instance, keeps
        // its strong reference and schedules nothing.
        m.handler.removeCallbacks(m.releaseTask);
        m.weakInstances.get(m.addInstance(new Object())).enqueue();
        new TaskRunner(m, 2).run();
        assertEquals(2, got.size());
        assertEquals(1, m.strongInstances.size());
        assertFalse(m.handler.hasCallbacks(m.releaseTask));
    }

    @Test
    public void referenceReleaser() {
        for (Object o : new Object[]{new Result.Failure(new Exception()), null}) {
            // The failure outcome logs once under PigeonProxyApiRegistrar. The count is still 1
            // after the null value, so null logs nothing, and both return Unit.
            assertSame(Unit.INSTANCE, new ReferenceReleaser(7, 0).invoke(new Outcome(o)));
            assertEquals(1, ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").size());
        }
        // With 60000, 90001 gives true and 90000 gives false.
        assertEquals(true, new ReferenceReleaser(90001, 1).invoke(60000L));
        assertEquals(false, new ReferenceReleaser(90000, 1).invoke(60000L));
    }
}
