// Stand-in for the Sensors Analytics SDK, which the registry does not serve.
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.webkit.WebView;

import java.util.Map;

/** Called after WebView.loadUrl, which the caller makes itself; hooks nothing here. */
public class JSHookAop {

    public static void loadUrl(WebView webView, String url) {
    }

    public static void loadUrl(WebView webView, String url, Map<String, String> additionalHttpHeaders) {
    }
}
