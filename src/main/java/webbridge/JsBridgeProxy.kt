/*
 * Receives the page's calls on a WebView thread. Screen actions are posted to the main thread
 * through onMain. The getters and isAdAvailable call the bridge on the calling thread and return
 * at once. JSON arguments are parsed before anything is posted, so malformed JSON throws on the
 * page's thread and nothing is posted.
 */
package webbridge

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

import org.json.JSONArray
import org.json.JSONObject

/**
 * The object the web screen adds to its page as a JavaScript interface. The page's calls arrive on
 * a WebView thread; those that touch the screen are passed on to the main thread, and the rest
 * answer at once. Nothing happens while no [bridge] is set.
 */
class JsBridgeProxy(val context: Context) {

    var bridge: JsBridge? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * bridge is read once; the posted action keeps that target even if bridge is changed or
     * cleared before it runs.
     */
    private fun onMain(action: (JsBridge) -> Unit) {
        val target = bridge ?: return
        mainHandler.post { action(target) }
    }

    @JavascriptInterface
    fun toast(text: String?) = onMain { it.showToast(text) }

    @JavascriptInterface
    fun share(title: String, description: String?, thumb: String?, link: String?) =
        onMain { it.share(title, description, thumb, link) }

    @JavascriptInterface
    fun showRewardedAd(page: String, callbackName: String?) = onMain { it.showRewardedAd(page, callbackName) }

    @JavascriptInterface
    fun setPageMeta(metas: String) {
        val meta = toBundle(JSONObject(metas))
        onMain { it.setPageMeta(meta) }
    }

    /**
     * Without a bridge these answers fall back to false, an empty string or -1. For token and user
     * id these match JsBridge's signed-out values.
     */
    @JavascriptInterface
    fun isAdAvailable(page: String): Boolean = bridge?.isAdReady(page) ?: false

    @JavascriptInterface
    fun close() = onMain { it.close() }

    @JavascriptInterface
    fun trackEvent(eventName: String, params: String?) {
        // A null params becomes an empty object, so trackEvent still receives an empty Bundle.
        val values = toBundle(JSONObject(params ?: "{}"))
        onMain { it.trackEvent(values, eventName) }
    }

    @JavascriptInterface
    fun openUrl(uri: String) = onMain { it.openUri(uri) }

    @JavascriptInterface
    fun getToken(): String = bridge?.getToken() ?: ""

    @JavascriptInterface
    fun getUserId(): Int = bridge?.getUserId() ?: -1

    @JavascriptInterface
    fun getDeviceId(): String = bridge?.getDeviceId() ?: ""

    @JavascriptInterface
    fun isInternalLink(uri: String): Boolean = bridge?.isInternalLink(uri) ?: false

    @JavascriptInterface
    fun setMenus(menus: String) {
        val items = JSONArray(menus)
        // Every element must be a JSON object; getJSONObject throws otherwise.
        val bundles = (0 until items.length()).map { toBundle(items.getJSONObject(it)) }
        onMain { it.setMenus(bundles) }
    }

    @JavascriptInterface
    fun showMenu() = onMain { it.showMenu() }

    @JavascriptInterface
    fun pay(functionId: String, product: String) {
        val item = JSONObject(product)
        onMain { it.pay(functionId, item) }
    }

    @JavascriptInterface
    fun login() = onMain { it.login() }

    private fun toBundle(json: JSONObject): Bundle {
        val bundle = Bundle()
        // Every value is stored as a string. A value of 1 becomes "1", a nested object becomes its
        // JSON text, and a JSON null becomes "null".
        json.keys().forEach { key -> bundle.putString(key, json.opt(key)?.toString()) }
        return bundle
    }
}
