/*
 * Keeps only the registrar: each call to Dart goes through its messenger and codec, with instances
 * tracked by its instance manager.
 */
package pigeon.proxy;

import app.task.ProxyRegistrar;

/**
 * The Dart side of WebViewClient, reached through registrar (its messenger, instance manager
 * and codec).
 */
public final class WebViewClientApi {
    public final ProxyRegistrar registrar;

    public WebViewClientApi(ProxyRegistrar registrar) {
        this.registrar = registrar;
    }
}
