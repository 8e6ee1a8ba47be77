package webbridge

import android.os.Bundle

import org.json.JSONObject

/**
 * What the web screen does for its page; [JsBridgeProxy] calls it from the page's JavaScript.
 */
abstract class JsBridge {

    /** Shows [text] as a toast. */
    abstract fun showToast(text: String?)

    /** Opens the share sheet for a page. */
    abstract fun share(title: String, des: String?, thumb: String?, link: String?)

    /** Shows the rewarded ad of [page]; [callbackName] hears whether it was earned. */
    abstract fun showRewardedAd(page: String, callbackName: String?)

    /** The page's meta tags (title bar colours and background). */
    abstract fun setPageMeta(metas: Bundle)

    /** Whether an ad of [page] is ready; loads one when it is not. */
    abstract fun isAdReady(page: String): Boolean

    /** Closes the screen. */
    abstract fun close()

    /** Records the page's event [eventName] with [params]. */
    abstract fun trackEvent(params: Bundle, eventName: String)

    /** Opens [uri] in the app. */
    abstract fun openUri(uri: String)

    /** The signed-in user's token, empty when signed out. */
    abstract fun getToken(): String

    /** The signed-in user's id, -1 when signed out. */
    abstract fun getUserId(): Int

    /** The install id of the device. */
    abstract fun getDeviceId(): String

    /** Whether [uri] is a link the app opens itself. */
    abstract fun isInternalLink(uri: String): Boolean

    /** The page's extra menu items. */
    abstract fun setMenus(menus: List<Bundle>)

    /** Shows the screen's menu. */
    abstract fun showMenu()

    /** Buys [product]; [functionId] is called back once it is paid. */
    abstract fun pay(functionId: String, product: JSONObject)

    /** Opens the login screen. */
    abstract fun login()
}
