/*
 * Extends Android's WebViewClient and keeps the api that forwards its callbacks to the Dart side.
 */
package pigeon.proxy;

import android.webkit.WebViewClient;

/**
 * A web view client whose callbacks go to Dart through api (CallbackTask kinds 0 and 1).
 */
public class WebViewClientProxy extends WebViewClient {
    public final WebViewClientApi api;

    public WebViewClientProxy(WebViewClientApi api) {
        this.api = api;
    }
}
