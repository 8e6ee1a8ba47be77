package webbridge

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.webkit.WebViewClient

import org.json.JSONObject

import java.lang.ref.WeakReference

/**
 * Holds the web screen's [WebView] weakly and answers the page's bridge calls: a callback the page
 * named is called back with a JSON argument.
 */
class WebViewDelegate(webView: WebView) {

    /**
     * Null never in practice; callers check it before use.
     */
    val webViewRef: Ref? = Ref(webView)

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Calls the page's JavaScript function [callbackName] with [data]; nothing happens without a
     * name or once the WebView is gone. Runs on the main thread, as the WebView requires.
     */
    fun invokeCallback(callbackName: String?, data: JSONObject) {
        if (callbackName.isNullOrEmpty()) return
        val script = "javascript:$callbackName(${JSONObject.quote(data.toString())})"
        mainHandler.post {
            webViewRef?.getOrNull()?.evaluateJavascript(script, null)
        }
    }

    /**
     * A weak hold on the WebView; [get] fails once the WebView is gone.
     */
    class Ref(webView: WebView) {
        private val ref = WeakReference(webView)

        fun get(): WebView = ref.get() ?: throw IllegalStateException("WebView is gone")

        fun getOrNull(): WebView? = ref.get()
    }

    /**
     * The WebViewClient the web screen extends with its own page handling.
     */
    open class BridgeWebViewClient : WebViewClient()
}
