/*
 * Shows a web page in a WebView and gives page script a JavaScript bridge only when the starting
 * URL is on the app's own domain. The starting URL from the arguments goes through loadUrl, which
 * adds user and language query parameters and app headers for own pages. The WebViewClient then
 * sends every later navigation either back through loadUrl or out to an ACTION_VIEW intent. Bridge
 * calls open payment, share, ad and login screens, and their results come back through
 * onActivityResult, local broadcasts and the pendingSkus map of JavaScript callback names.
 * Receivers and the layout helper are set up in onViewCreated and released in onDestroyView.
 */
package app.framework.common.ui.web

import android.annotation.TargetApi
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.collection.arrayMapOf
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.framework.common.AdsBaseFragment
import app.framework.common.runAfterLogin
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.payment.dialog.DirectPaymentFragment
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.share.ShareDialogFragment
import app.framework.common.widgets.DefaultStateHelper

import com.bumptech.glide.Glide
import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

import device.DeviceIdProvider

import app.ui.binding.FragmentExternalWebBinding

import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.analytics.Analytics
import group.deny.app.util.AndroidBug5497Workaround

import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import navigation.DeepLinkRouter

import webbridge.JsBridge
import webbridge.JsBridgeProxy
import webbridge.WebViewDelegate

/**
 * A fragment built by newInstance, because onCreate reads the lateinit url from its arguments
 * bundle.
 */
class ExternalWebFragment : AdsBaseFragment<FragmentExternalWebBinding>() {
    companion object Factory {
        /**
         * Leading-dot entries match the named domain and its subdomains. The one entry without a
         * dot is matched the same way after trimming, in isAllowedHost.
         */
        private val allowedHosts = setOf(
            ".host-one.example", ".host-two.example", ".host-three.example", ".host-four.example",
            ".host-five.example", ".paypal.com", ".shareitpay.in", ".payermax.com", ".dlocal.com",
            ".paypalobjects.com", ".recaptcha.net", ".com.my", ".boost-my.com", ".online-metrix.net",
            ".grab.com", ".gcash.com", ".gcsh.app", ".dragonpay.ph", ".azurewebsites.net", ".paymaya.com",
            ".mcpayment.net", ".dana.id", ".host-six.example", "host-seven.example"
        )

        /**
         * Stores every parameter under the bundle keys that onCreate and the lazy properties read
         * back. Source defaults to "0", which is also what sourceBookId falls back to.
         */
        fun newInstance(url: String?, showTitleBar: Boolean = true, fromFeedBack: Boolean = false,source:String="0"): ExternalWebFragment {
            val fragment = ExternalWebFragment()
            val args = Bundle()
            args.putString("url", url)
            args.putBoolean("show_title_bar", showTitleBar)
            args.putBoolean("from_feed_back", fromFeedBack)
            args.putString("source_book_id",source)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentExternalWebBinding.bind(inflater.inflate(R.layout.external_web_frag, container, false))

    /**
     * Set in onCreate from the "url" argument. Bundle.getString with a default turns a missing or
     * null url into "", whose host is null, so loadUrl then loads nothing.
     */
    private lateinit var url: String
    private var showTitleBar = false
    private lateinit var delegate: WebViewDelegate
    private lateinit var layoutFixHelper: AndroidBug5497Workaround
    private lateinit var stateHelper: DefaultStateHelper
    private lateinit var appName: String
    /**
     * Holds the WebView's pending file-chooser callback from onShowFileChooser until
     * onActivityResult answers request 1001, then it is cleared.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Passed to AnalyticsHolder.track with purchase events reported by the page.
     */
    private val sourceBookId : String by lazy { arguments?.getString("source_book_id")?:"0" }
    /**
     * When true, shouldOverrideUrlLoading opens each clicked link in a new ExternalWebActivity
     * after login instead of navigating this WebView.
     */
    private val fromFeedBack : Boolean by lazy { arguments?.getBoolean("from_feed_back") == true }

    /**
     * Scoped to the activity, so the menus and title set here are shared with anything else in the
     * same activity that reads this view model.
     */
    private val viewModel by activityViewModels<ExternalWebViewModel>()

    /**
     * Holds the snapshot file path for one report only. It is set after a successful JPEG write
     * and reset to null once the report dialog has its arguments.
     */
    private var snapshotPath: String? = null

    /**
     * Reloads the page when another web fragment reports a purchase. The sender extra carries that
     * fragment's hashCode, so the fragment that sent the broadcast does not reload itself.
     */
    private val reloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            // A broadcast with no sender extra reads as 0, which differs from this fragment's
            // hash, so it still triggers a reload.
            val sender = intent?.getIntExtra("sender", 0) ?: return
            if (sender != this@ExternalWebFragment.hashCode()) {
                mBinding.webView.reload()
            }
        }
    }
    /**
     * After a login broadcast, goes back through loadUrl rather than reload, so an own-domain page
     * is requested again with the new user_id query parameter.
     */
    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            loadUrl(url)
        }
    }

    /**
     * Resolves a payment started from pay(): finds the JavaScript callback stored for the sku,
     * calls it with {"sku": id} and forgets it. A sku with no stored callback is ignored.
     */
    private val purchaseSuccessReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            intent ?: return
            val skuId = intent.getStringExtra("sku")?: return
            val cb = pendingSkus[skuId]?:return
            delegate.invokeCallback(cb,JSONObject(mapOf("sku" to skuId)))
            pendingSkus.remove(skuId)
        }
    }
    /**
     * Maps a sku id to the name of the JavaScript callback waiting for its purchase result. The
     * fixed key "ad_page" holds the callback of the current rewarded ad. A second pay for the same
     * sku replaces the earlier callback name.
     */
    private val pendingSkus = mutableMapOf<String,String>()


    /**
     * Handles the calls that page script makes through the proxy added in onViewCreated. It is
     * created only for own-domain starting URLs.
     */
    inner class ActBridge : JsBridge() {

        override fun showToast(text: String?) {
            if (text != null) {
                Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
            }
        }

        override fun share(title: String, des: String?, thumb: String?, link: String?) {
            ShareDialogFragment().apply {
                arguments = bundleOf("title" to title, "des" to des, "img_url" to thumb, "link" to link)
            }.show(childFragmentManager, "ShareDialogFragment")
        }

        // Stores the callback under "ad_page" before showing the ad. When the base fragment
        // reports the ad was not shown, the page is told at once with {"earned": false} and the
        // entry is removed. A shown ad leaves the entry pending.
        override fun showRewardedAd(page: String, callbackName: String?) {
            if (callbackName != null) {
                pendingSkus["ad_page"] = callbackName
            }
            val handled = delegateFragmentAd().showAd(page, null)
            if(!handled){
                pendingSkus["ad_page"]?.let { adName->
                    delegate.invokeCallback(adName, JSONObject(mapOf("earned" to false)))
                    pendingSkus.remove("ad_page")
                }
            }
        }


        override fun setPageMeta(metas: Bundle) {

            // The page can send metadata after the view is gone, so the null binding check stops
            // access to the view binding.
            if (binding == null) return
            if (showTitleBar) {
                // The color string goes to Color.parseColor, which throws IllegalArgumentException
                // on a malformed value such as "red1".
                metas.getString("jssdk:titlebar:backgroudColor")?.let { color ->
                    mBinding.titleBar.setBackgroundColor(Color.parseColor(color))
                }
                metas.getString("jssdk:titlebar:backgroud")?.let { background ->
                    Glide.with(mBinding.titleBar).load(background).into(mBinding.titleBar)
                }
                // Defaults to "true" when the key is absent. toBoolean ignores case, so "TRUE"
                // picks the dark icons, while "false" or any other text picks the white ones.
                if (metas.getString("jssdk:titlebar:themeLight", "true").toBoolean()) {
                    mBinding.toolbar.setTitleTextColor(Color.BLACK)
                    mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
                    mBinding.toolbar.menu.findItem(R.id.web_action_refresh).setIcon(R.drawable.ic_webview_menu_refresh)
                    mBinding.toolbar.menu.findItem(R.id.web_action_more).setIcon(R.drawable.ic_webview_menu_more)
                } else {
                    mBinding.toolbar.setTitleTextColor(Color.WHITE)
                    mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_white)
                    mBinding.toolbar.menu.findItem(R.id.web_action_refresh).setIcon(R.drawable.ic_webview_menu_refresh_white)
                    mBinding.toolbar.menu.findItem(R.id.web_action_more).setIcon(R.drawable.ic_webview_menu_more_white)
                }
            }
        }
        // Returns availability as it is now. When no ad is ready but the ad manager allows another
        // load, a load starts on the main dispatcher, so the page should ask again later.
        override fun isAdReady(page: String): Boolean {
            val available = delegateFragmentAd().isAdAvailable(page)
            if (!available) {
                if (delegateFragmentAd().adManager.canLoadMore(page)) {
                    CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
                        delegateFragmentAd().adManager.loadAd(page)
                    }
                }
            }
            return available
        }
        override fun close() {
            requireActivity().finish()
        }

        // Turns a missing or non-string field into "", which is what the empty checks in pay rely
        // on.
        fun getJsonString(name: String, json: JSONObject): String {
            return try {
                json.getString(name)
            } catch (e: JSONException) {
                ""
            }
        }

        // Every bundle value is stringified, with null becoming "". Only the "purchase" event has
        // an effect, and only when amount parses as a number and currency is exactly three
        // characters.
        override fun trackEvent(params: Bundle, eventName: String) {
            val value = this@ExternalWebFragment.sourceBookId
            val paramsMap = params.keySet().associateWith { key ->
                params.get(key)?.toString() ?: ""
            }
            if (eventName == "purchase") {
                val amountParam = paramsMap["amount"]?.toDoubleOrNull()
                if (amountParam != null && paramsMap["currency"] != null) {
                    val currency = paramsMap["currency"]
                    if (currency != null && currency.length == 3) {
                        val amount = paramsMap["amount"]?.toDoubleOrNull()
                        if (amount != null) {
                            // Revenue is reported in micros. For example, amount "2.5" becomes 2.5
                            // × 1000000 = 2500000.
                            val amountMicros = (amount * 1000000).toLong()
                            val currencyCode = paramsMap["currency"] ?: "USD"
                            //收益 paidEvent
                            AnalyticsHolder.track(amountMicros, currencyCode, value)
                            val currentPurchase = Analytics.purchaseConfig?.get("purchase_value")
                            // The purchase status is tracked only when the configured
                            // purchase_value equals the amount, compared as Float.
                            if (currentPurchase != null && (currentPurchase as Float == amount.toFloat())) {
                                //购买事件
                                Analytics.trackPurchaseStatus(null, true)
                            }
                        }
                        // Tells other web fragments to reload. The sender hash lets this
                        // fragment's own reloadReceiver skip it. PAY_RESULT is sent as well, to
                        // whoever listens for it.
                        val intent = Intent("elritix.intent.action.ACTION_H5_REFRESH")
                        intent.putExtra("sender", this@ExternalWebFragment.hashCode())
                        LocalBroadcastManager.getInstance(requireContext().applicationContext)
                            .sendBroadcast(intent)

                        LocalBroadcastManager.getInstance(requireContext())
                            .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                    }
                }
            }
        }

        override fun openUri(uri: String) {
            DeepLinkRouter().openUrl(requireContext(), uri, "h5")
        }

        override fun getToken() = RepositoryProvider.store.token ?: ""
        // A user id of 0 is reported to the page as -1.
        override fun getUserId(): Int = (RepositoryProvider.getUserId().takeIf { it != 0} ?: -1)
        override fun getDeviceId(): String = DeviceIdProvider.getInstallId(requireContext())
        override fun isInternalLink(uri: String) = DeepLinkRouter.RouteMatcher.isInternalLink(uri)
        override fun setMenus(menus: List<Bundle>) {
            viewModel.menus.value = menus
        }
        override fun showMenu() {
            createMenuDialog().show(childFragmentManager,null)
        }
        // Fields missing from product become "". The callback is recorded before either dialog is
        // shown, so purchaseSuccessReceiver can answer it later.
        override fun pay(functionId: String, product: JSONObject) {
            val skuId = getJsonString("skuId", product)
            val channelCode = getJsonString("channelCode", product)
            val paymentType = getJsonString("paymentType", product)
            val type = getJsonString("type", product)
            val price = getJsonString("price", product)
            val currencyCode = getJsonString("currency", product)
            val eventId = getJsonString("eventId", product)
            val eventType = getJsonString("eventType", product)
            val countryCode = getJsonString("countryCode", product)
            if (functionId.isNotEmpty()) {
                pendingSkus[skuId] = functionId
            }
            // Uses the direct payment flow when sku and channel are set, and the channel is not
            // "payermax" or a payment type was given. Otherwise the general payment dialog is
            // used.
            if (skuId.isNotEmpty() && channelCode.isNotEmpty() && (channelCode != "payermax" || paymentType.isNotEmpty())) {
                // A type that is not an integer, such as "abc", shows no dialog, while the
                // callback stays recorded in pendingSkus.
                val orderType = type.toIntOrNull() ?: return
                DirectPaymentFragment().apply {
                    arguments = bundleOf(
                        "source" to null,
                        "sku_id" to skuId,
                        "payment_channel" to channelCode,
                        "payment_type" to paymentType,
                        "order_type" to orderType,
                        "price" to price,
                        "currency_code" to currencyCode,
                        "source_page" to "h5",
                        "event_id" to eventId,
                        "event_type" to eventType,
                        "country_code" to countryCode
                    )
                }.show(childFragmentManager, "DirectPaymentFragment")
            }else{
                // Shown with the tag that onActivityResult looks up to forward request 2020
                // results.
                PaymentDialogFragment.newInstance(
                    skuId,
                    null,
                    channelCode,
                    paymentType,
                    type.toIntOrNull() ?: return,
                    price,
                    currencyCode,
                    "h5",
                    eventId,
                    eventType,
                    null
                ).show(childFragmentManager, "PaymentDialogFragment")
            }
        }

        // Uses request code 100. A RESULT_OK answer in onActivityResult reloads the page.
        override fun login() {
            val intent = Intent(requireContext(), LoginActivity::class.java)
            intent.putExtra("source_page", "h5")
            startActivityForResult(intent, 100)
        }
    }

    /** The bridge's login and the file chooser get their answers through BaseFragment's launcher. */
    override fun isBookDetailFragment(): Boolean = true

    override fun getAdPageNames(): ArrayList<String> {
        return adPlacements
    }

    /**
     * Twenty placement names, ten rewarded and ten interstitial, reported to the base fragment
     * through getAdPageNames.
     */
    private val adPlacements = arrayListOf(
        "h5_rewarded1", "h5_rewarded2", "h5_rewarded3", "h5_rewarded4", "h5_rewarded5",
        "h5_rewarded6", "h5_rewarded7", "h5_rewarded8", "h5_rewarded9", "h5_rewarded10",
        "h5_interstitial1", "h5_interstitial2", "h5_interstitial3", "h5_interstitial4", "h5_interstitial5",
        "h5_interstitial6", "h5_interstitial7", "h5_interstitial8", "h5_interstitial9", "h5_interstitial10"
    )

    override fun onAdPositionChanged(page: String) {
    }

    /**
     * Matches the bare domain or any subdomain. A name like "evilsampleapp.example" fails, because
     * the suffix check needs the leading dot.
     */
    private fun isOwnHost(host: String?): Boolean =
        host != null && (host == "sampleapp.example" || host.endsWith(".sampleapp.example"))

    /**
     * Own domains always pass. A listed entry passes on an exact match or a dot-prefixed suffix:
     * with ".host-one.example", both "host-one.example" and "a.host-one.example" pass, but
     * "xhost-one.example" does not.
     */
    private fun isAllowedHost(host: String?): Boolean =
        host != null && (isOwnHost(host) || allowedHosts.any { host.endsWith("." + it.trimStart('.')) || host == it.trimStart('.') })

    /**
     * A URL with no host, such as "" or "about:blank", is silently not loaded.
     */
    fun loadUrl(url: String) {
        val host = Uri.parse(url).host
        if (host != null) {
            // Own pages get the user id, language and app headers
            if (isOwnHost(host)) {
                val `$u` = Uri.parse(url).buildUpon()
                    .appendQueryParameter("user_id", RepositoryProvider.getUserId().toString())
                    .appendQueryParameter("lang", RepositoryProvider.languageTag)
                    .build()
                val webView = mBinding.webView
                val target = `$u`.toString()
                val headers = arrayMapOf(
                    "X-App-Channel" to DeviceIdProvider.channel,
                    "X-App-Version" to DeviceIdProvider.versionName,
                )
                webView.loadUrl(target, headers)
                // JSHookAop gets the same URL and headers as the WebView, after the load call, for
                // both own and other domains.
                JSHookAop.loadUrl(webView, target, headers)
            } else {
                val webView = mBinding.webView
                webView.loadUrl(url)
                JSHookAop.loadUrl(webView, url)
            }
        }
    }
    /**
     * Builds a fresh dialog each time it is called, from the toolbar or from the bridge's
     * showMenu. Fixed actions act on the WebView, and page-defined items call back into the page.
     */
    fun createMenuDialog(): MenuDialog {
        val dialog = MenuDialog()
        dialog.onActionClick = {
            when (it) {
                Action.REFRESH -> {
                    mBinding.progressBar.progress = 0
                    mBinding.progressBar.visibility = View.VISIBLE
                    mBinding.webView.reload()
                }
                Action.BACK -> mBinding.webView.goBack()
                Action.FORWARD -> mBinding.webView.goForward()
                Action.REPORT -> {
                    // The drawing cache must be turned on before it is read. The finally block
                    // turns it off and frees it, whether or not the write succeeded.
                    mBinding.webView.isDrawingCacheEnabled = true
                    val b: Bitmap? = mBinding.webView.drawingCache
                    try {
                        val fos =
                            FileOutputStream(requireActivity().cacheDir.toString() + "/webview_snapshot.jpg")
                        // use closes the stream. written is false when there is no bitmap or
                        // compression fails, which leaves snapshotPath null.
                        val written = fos.use { b?.compress(Bitmap.CompressFormat.JPEG, 70, it) == true }
                        b?.recycle()
                        if (written) snapshotPath = requireActivity().cacheDir.toString() + "/webview_snapshot.jpg"
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        b?.recycle()
                        mBinding.webView.isDrawingCacheEnabled = false
                        mBinding.webView.destroyDrawingCache()
                    }
                    val reportDialog = WebReportDialog()
                    val args = Bundle()
                    args.putString("web_url", mBinding.webView.url)
                    args.putString("photo_file", snapshotPath)
                    reportDialog.arguments = args
                    reportDialog.show(childFragmentManager, null)
                    // Cleared so that a later report whose snapshot fails does not send an old
                    // file path.
                    snapshotPath = null
                }
                else -> {}
            }
        }
        // Items come from the page's setMenus bundles. An item's "action" value names the
        // JavaScript callback, which is called with an empty object before the dialog closes.
        dialog.onItemClick = {
            run {
                if (it.getString("action") != null) {
                    delegate.invokeCallback(it.getString("action"), JSONObject())
                }
            }
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * Request codes: 100 is login from the bridge, 2020 is forwarded to the payment dialog, and
     * 1001 is the file chooser.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A login that was not RESULT_OK leaves the page as it is.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mBinding.webView.reload()
        } else if (requestCode == 2020) {
            childFragmentManager.findFragmentByTag("PaymentDialogFragment")?.let {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }else if (requestCode == 1001) {
            // Stays null when no data came back, and the callback then receives null, which the
            // WebView treats as a cancelled choice.
            var clipUris: Array<Uri>? = null
            data?.let {
                val dataString = it.dataString
                val clipData = it.clipData
                if (clipData != null) {
                    clipUris = Array(clipData.itemCount) { i -> clipData.getItemAt(i).uri }
                    clipUris?.let { uris ->
                        for (i in uris.indices) {
                            uris[i] = clipData.getItemAt(i).uri
                        }
                    }
                }
                // A single-item dataString replaces any clip list, so the callback gets one URI in
                // that case.
                if (dataString != null) {
                    clipUris = arrayOf(Uri.parse(dataString))
                }
            }
            // The WebView takes only one answer per chooser request, so the callback is cleared
            // right after use.
            filePathCallback?.onReceiveValue(clipUris)
            filePathCallback = null
        }
    }

    /**
     * Runs before onViewCreated, so url and showTitleBar are set before the view setup reads them.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        activity?.run {
            // Lets content draw behind the transparent status bar.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        }
        arguments?.run {
            url = getString("url", "")
            showTitleBar = getBoolean("show_title_bar")
        }
        activity?.run {
            // Back first walks the WebView history and finishes the activity only when there is
            // nothing to go back to.
            onBackPressedDispatcher.addCallback(this@ExternalWebFragment, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (mBinding.webView.canGoBack()) {
                        mBinding.webView.goBack()
                    } else activity?.finish()
                }
            })
        }
        // A failed lookup leaves appName as the empty label.
        var label: CharSequence = ""
        requireContext().applicationContext?.let {
            try {
                val pm = it.packageManager
                @Suppress("DEPRECATION")
                val info = pm.getApplicationInfo(it.packageName, PackageManager.GET_META_DATA)
                label = info.loadLabel(pm)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        appName = label.toString()
    }

    /**
     * The layout helper and the WebView are released before super, while the binding is still
     * usable. The receivers registered in onViewCreated are then unregistered.
     */
    override fun onDestroyView() {
        layoutFixHelper.also {
            it.release()
        }
        mBinding.webView.destroy()
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(reloadReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(purchaseSuccessReceiver)
    }

    /**
     * Removed here and added again in onResume, so the layout fix is active only while the
     * fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        layoutFixHelper.removeBug5497Workaround()
        mBinding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        layoutFixHelper.addBug5497Workaround()
        mBinding.webView.onResume()
    }

    /**
     * Creates delegate and layoutFixHelper, which the bridge, onPause, onResume and onDestroyView
     * use, then registers the receivers, configures the WebView and loads url last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        delegate = WebViewDelegate(mBinding.webView)
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(reloadReceiver, IntentFilter("elritix.intent.action.ACTION_H5_REFRESH"))
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(loginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(purchaseSuccessReceiver, IntentFilter("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS"))
        layoutFixHelper = AndroidBug5497Workaround(requireActivity())
        // Bridge exposure is decided once, from the starting URL, and is not re-checked when the
        // page navigates elsewhere.
        val host = Uri.parse(url).host
        // The JS bridge is only exposed to own pages
        if (host != null && isOwnHost(host)) {
            val webViewRef = delegate.webViewRef ?: throw IllegalStateException("WebView is Null!!!")
            webViewRef.get().settings.apply {
                javaScriptEnabled = true
            }
            mBinding.webView.settings.apply {
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
                setDisplayZoomControls(false)
                setBuiltInZoomControls(false)
                domStorageEnabled = true
                userAgentString = "SampleApp/Android"
                setSupportZoom(false)
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            mBinding.webView.apply {
                // Removes these interface names from the WebView before the app's own proxy is
                // added.
                removeJavascriptInterface("searchBoxJavaBridge_")
                removeJavascriptInterface("accessibility")
                removeJavascriptInterface("accessibilityTraversal")
            }
            val bridge = ActBridge()
            val proxyRef = delegate.webViewRef ?: throw IllegalStateException("WebView is Null!!!")
            val proxyView = proxyRef.get()
            val proxy = JsBridgeProxy(proxyView.context)
            proxy.bridge = bridge
            // Page script reaches the proxy, which holds ActBridge, under the name AndroidProxy.
            proxyView.addJavascriptInterface(proxy, "AndroidProxy")
        }

        mBinding.header.isVisible = showTitleBar

        stateHelper = DefaultStateHelper(mBinding.statusLayout).also {
            it.bindLifecycle(viewLifecycleOwner)
            // The error state's retry goes through loadUrl, so own-domain query parameters and
            // headers are added again.
            it.setErrorState(getString(R.string.something_went_wrong), { loadUrl(url) })
        }

        mBinding.toolbar.apply {
            inflateMenu(R.menu.web_menu)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.web_action_refresh -> mBinding.webView.reload()
                    R.id.web_action_more -> createMenuDialog().show(childFragmentManager, null)
                }
                true
            }
            setNavigationOnClickListener { requireActivity().finish() }
        }

        // First-party cookies are accepted, and third-party cookies are refused for this WebView.
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(mBinding.webView, false)


        mBinding.webView.webViewClient = object : WebViewDelegate.BridgeWebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Callbacks can arrive after onDestroyView, when the binding is gone.
                if (binding == null) return
                mBinding.progressBar.visibility = View.GONE
            }
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (binding == null) return
                stateHelper.showContent()
                mBinding.progressBar.visibility = View.VISIBLE
                mBinding.progressBar.progress = 0
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                if (isAdded && binding != null) {
                    mBinding.progressBar.visibility = View.GONE
                    stateHelper.showError()
                }
            }

            // Always returns true, so every navigation is handled here and the WebView never
            // follows a link on its own.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if(fromFeedBack) {
                    this@ExternalWebFragment.runAfterLogin(sourcePage = "h5") {
                        ExternalWebActivity.start(requireContext(),url)
                    }
                    return true
                }
                val uri = Uri.parse(url)
                val scheme = uri.scheme
                // Pages with the JS bridge only navigate inside the WebView to known hosts
                val bridgeAttached = isOwnHost(Uri.parse(this@ExternalWebFragment.url).host)
                // "http" as a prefix also covers "https". On pages without the bridge, any web
                // link stays inside; on bridge pages, only allowed hosts stay inside and the rest
                // go to an external app.
                if (scheme != null && scheme.startsWith("http") && (!bridgeAttached || isAllowedHost(uri.host))) {
                    loadUrl(url)
                } else {
                    // Other schemes, and off-list hosts from bridge pages, open through
                    // ACTION_VIEW. When no app can handle them, the exception is printed and
                    // nothing opens.
                    val context = requireContext()
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.data = Uri.parse(url)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return true
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Sends request-based navigations through the string overload above, so both paths
                // apply the same rules.
                return shouldOverrideUrlLoading(view, request.url.toString())
            }
        }
        mBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (binding == null) return
                // Progress 100 is not shown, because onPageFinished hides the bar.
                if (newProgress == 100) return
                mBinding.progressBar.progress = newProgress
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // Titles that are themselves URLs are skipped, so the toolbar and the shared title
                // keep the last readable title.
                if (activity != null && !Patterns.WEB_URL.matcher(title).matches()) {
                    mBinding.toolbar.title = title
                    viewModel.title.value = title
                }
            }
            override fun onShowFileChooser(webView: WebView?,
                                           valueCallback: ValueCallback<Array<Uri>>?,
                                           fileChooserParams: FileChooserParams?): Boolean {
                // Keeps the callback for onActivityResult. Returning true tells the WebView a
                // chooser is being shown.
                filePathCallback = valueCallback
                val intentToPickFile = Intent(Intent.ACTION_GET_CONTENT)
                intentToPickFile.addCategory(Intent.CATEGORY_OPENABLE)
                intentToPickFile.putExtra("data", true)
                intentToPickFile.type = "*/*"
                intentToPickFile.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*")
                startActivityForResult(Intent.createChooser(intentToPickFile, ""), 1001)
                return true
            }
        }
        mBinding.swipeRefresh.isEnabled = false
        mBinding.swipeRefresh.setOnRefreshListener {
            // Pull-to-refresh is disabled just above. When a refresh does fire, it reloads only
            // when the page is scrolled to the top.
            if (mBinding.webView.scrollY == 0) {
                mBinding.webView.reload()
            }
        }
        // Loads through loadUrl, so the first request gets the same parameters and headers as
        // later own-domain loads.
        loadUrl(url)
    }
}
