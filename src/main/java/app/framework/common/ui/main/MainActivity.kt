/*
 * Runs the app's main screen: it adds one MainFragment, works out the starting tab and emits it
 * into mainViewModel.stateFlow, and routes deep links from the launch intent, push extras and the
 * deferred-link LiveData held on the application. When loadMainPage runs with firstOpen true, it
 * also does one-time setup: workers, push topics, attribution, local broadcast receivers,
 * restoring unfinished purchases through RestoreBillViewModel and the payment clients, an update
 * check, and the ad SDKs. onNewIntent reloads the tab and links without repeating that setup. A
 * configuration change re-applies the inflater to the view tree and passes the new locale to the
 * repositories, the network config and the push topics.
 */
package app.framework.common.ui.main

import ad.ViewInflater
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import app.framework.common.BaseActivity
import app.framework.common.userTagsByLocale
import app.framework.common.MatrixApplication
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.jsonOf
import app.framework.common.ui.bookdetail.ViewClickDispatcher
import app.framework.common.ui.dialog.AppUpdateDialog
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.payment.CompleteOrder
import app.framework.common.ui.splash.SplashViewModel
import billing.PaymentListener
import app.payment.ConsumeResult
import app.payment.PurchaseInfo
import app.payment.PurchaseResult
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.moonovel.app.R
import com.tapjoy.TJConnectListener
import com.tapjoy.Tapjoy
import com.elritix.common.network.NetworkConfig
import clients.PaymentClientFactory
import navigation.DeepLinkRouter
import group.deny.ad.manager.AdmobManager
import group.deny.app.analytics.Analytics
import group.deny.app.data.worker.WorkEnqueuer
import group.deny.app.util.LocaleUtils
import group.deny.attribution.AttributionManager
import group.deny.common.InAppUpdateLifecycle
import group.deny.platform_api.PushProvider
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers
import preferences.PreferenceHolder
import result.ResourceState
import device.DeviceIdProvider
import app.util.DateHelpers
import java.util.Hashtable
import java.util.Locale

class MainActivity : BaseActivity(), PaymentListener {

    companion object {
        @JvmStatic
        fun reportChannel(context: MainActivity, channel: String) {
            if (context.mainViewModel.channelRepository.isSubscribed()) {
                context.mainViewModel.channelRepository.setToken(channel)
                val fromChannelJsonObject = jsonOf("from_channel", channel)
                Analytics.sensorsApi?.profileSetOnce(fromChannelJsonObject)
                WorkEnqueuer.enqueueBindAppId()
            }
        }
    }

    object HomeNavigator {
        /**
         * Opens the home screen through an implicit action limited to this app's package. The
         * extras are copied before skip_login is set, so the explicit skipLogin value always wins
         * over any skip_login in extras.
         */
        fun startHome(context: Context, skipLogin: Boolean, extras: Intent? = null) {
            context.startActivity(Intent("open.page.HOME").apply {
                `package` = context.packageName
                // From the splash: the launch's extras (a notification's deeplink and tab) go on.
                if (extras != null) putExtras(extras)
                putExtra("skip_login", skipLogin)
            })
        }
    }

    // 记录是否应该展示闪屏页
    private var shouldShowSplash = false

    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(this, MainViewModel.Factory())[MainViewModel::class.java]
    }

    private val splashViewModel by lazy {
        ViewModelProvider(this, SplashViewModel.Factory())[SplashViewModel::class.java]
    }

    /**
     * True only when onCreate installed the inflater on first launch. loadMainPage(true) in
     * onCreate resets it to false, so every later onNewIntent passes false and skips the one-time
     * setup.
     */
    private var factoryInstalled: Boolean = false
    /**
     * Copied from isFirstLaunch in onCreate; while true, onResume does not emit to
     * debounceSubject.
     */
    private var skipSplash: Boolean = false

    /**
     * The index in this array is the position emitted to stateFlow: for example "genres" gives 2.
     * A missing or unknown tab gives -1 and falls back to the preference rule in loadMainPage.
     */
    private val tabs = arrayOf("bookshelf", "recommend", "genres", "top_up", "user")

    /**
     * Holds the update-check subscription made in loadMainPage; it is cleared in onDestroy.
     */
    private val disposables = CompositeDisposable()

    private val viewInflater = ViewInflater()

    /**
     * Read lazily on the first access to paymentClients and passed to PaymentClientFactory.create.
     */
    private val platforms: List<String> by lazy {
        androidx.sqlite.db.framework.DataHelpers.paymentPlatforms.toList()
    }

    // 升级
    val inAppUpdateLifecycle = object : InAppUpdateLifecycle(this@MainActivity) {
        // Shows an indefinite snackbar on main_home_container, or on the window's decor view if
        // that id is not found. Its install action is a ViewClickDispatcher built with code 9.
        override fun onUpdateDownloaded() {
            val view = findViewById<View>(R.id.main_home_container)
                ?: window.decorView
            Snackbar.make(view, getString(R.string.in_app_update_desc), Snackbar.LENGTH_INDEFINITE)
                .setAction(
                    getString(R.string.in_app_update_install),
                    ViewClickDispatcher(this@MainActivity, 9)
                )
                .run {
                    // The action colour is set by casting the snackbar view's first child to
                    // SnackbarContentLayout, so this depends on the Material snackbar's internal
                    // view layout.
                    val color = resources.getColor(R.color.bg_sign_user_color)
                    ((this.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)
                    show()
                }
        }
    }

    /**
     * Built on first access with this activity as both context and PaymentListener. Each client in
     * the returned map is added as a lifecycle observer, so it follows this activity's lifecycle.
     */
    private val paymentClients by lazy {
        PaymentClientFactory.create(this, this, platforms).also {
            for (client in it.values) {
                lifecycle.addObserver(client)
            }
        }
    }

    /**
     * Its factory takes paymentClients, so the first access here also creates the payment clients.
     */
    private val restoreBillViewModel by lazy {
        ViewModelProvider(
            this,
            RestoreBillViewModel.ViewModelFactory(paymentClients)
        )[RestoreBillViewModel::class.java]
    }

    /**
     * installOn runs before super.onCreate and setContentView, so it comes before this activity's
     * layout is first inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (mainViewModel.channelRepository.isFirstLaunch()) {
            viewInflater.installOn(this)
            factoryInstalled = true
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            shouldShowSplash = true
        } else {
            // 重建状态时恢复
            shouldShowSplash = savedInstanceState.getBoolean("should_show_splash", false)
        }
        skipSplash = mainViewModel.channelRepository.isFirstLaunch()
        // onCreate always passes true, so the full one-time setup runs once per activity instance.
        loadMainPage(true)
        onBackPressedDispatcher.addCallback(BackPressCallback(this))
    }

    /**
     * Drops the update subscription, the update observer and both local receivers that
     * loadMainPage registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        lifecycle.removeObserver(inAppUpdateLifecycle)
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(loginReceiver)
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(restoreBillsReceiver)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A launcher-category intent, such as a re-launch from the home icon, is ignored, so the
        // current tab and intent stay as they are.
        if (intent.categories?.contains(Intent.CATEGORY_LAUNCHER) == true) return
        // Replacing intent is needed because loadMainPage and handleIntentLinks both read
        // this.intent rather than a parameter.
        this.intent = intent
        loadMainPage(factoryInstalled)
        handleIntentLinks()
    }

    override fun onResume() {
        super.onResume()
        if (skipSplash) return
        // Each resume emits to debounceSubject unless the first-launch flag was set in onCreate.
        mainViewModel.debounceSubject.onNext(Unit)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The splash flag is written before super so it is in the bundle that onCreate reads back
        // on recreation.
        outState.putBoolean("should_show_splash", shouldShowSplash)
        super.onSaveInstanceState(outState)
    }

    /**
     * Required by PaymentListener; this activity takes no action on setup completion.
     */
    override fun onSetupFinished() {
    }

    /**
     * Purchase results are not handled in this activity.
     */
    override fun onPurchaseResult(result: PurchaseResult) {
    }

    /**
     * Registered for the user-login local broadcast in loadMainPage and unregistered in onDestroy.
     */
    private val loginReceiver = u1.LoginReceiver()

    /**
     * 恢复订单消息接收器
     */
    private val restoreBillsReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            // Each restore-bills broadcast reruns restoreBills, the same call made at the end of
            // the first load.
            override fun onReceive(context: Context, intent: Intent) {
                restoreBillViewModel.restoreBills()
            }
        }

    /**
     * Ensures the Firebase deferred link is reported and routed at most once per activity
     * instance, even if uriLiveData delivers it again.
     */
    private var ddlHandled = false

    /**
     * A data URI is routed by path. /h5 opens its url parameter only if it is internal, /genre and
     * /pay emit tab positions 2 and 3, and any other path opens the whole URI if it is internal.
     * After that, a non-empty "deeplink" extra is routed with source "push".
     */
    private fun handleIntentLinks() {
        intent.data?.also { uri ->
            when (uri.path) {
                "/h5" -> uri.getQueryParameter("url")?.let { url ->
                    if (DeepLinkRouter.RouteMatcher.isInternalLink(url)) {
                        DeepLinkRouter().openUrl(this, url)
                    }
                }

                "/genre" -> {
                    lifecycleScope.launch {
                        mainViewModel.stateFlow.emit(2)
                    }
                }

                "/pay" -> {
                    lifecycleScope.launch {
                        mainViewModel.stateFlow.emit(3)
                    }
                }

                else -> {
                    if (DeepLinkRouter.RouteMatcher.isInternalLink(uri.toString()))
                        DeepLinkRouter().openUrl(this, uri.toString())
                }
            }
        }

        // push link
        intent.getStringExtra("deeplink")?.takeIf { it.isNotEmpty() }?.let {
            // The intent is swapped for an empty one before routing, so a later call finds no push
            // link, data or tab to handle again.
            intent = Intent()
            if (DeepLinkRouter.RouteMatcher.isInternalLink(it)) {
                DeepLinkRouter().openUrl(this, it, "push")
            }
        }
    }

    /**
     * 加载主要页面
     *
     * @param firstOpen 是否第一次打开
     */
    private fun loadMainPage(firstOpen: Boolean) {
        // A data URI takes priority: its "tab" query parameter is used, and the "tab" extra is
        // read only when there is no data.
        val data = intent.data
        val tab = if (data != null) data.getQueryParameter("tab") else intent.getStringExtra("tab")
        lifecycleScope.launch {
            // For example, tab "top_up" gives 3. With no match, the first load ever stores the
            // flag and uses 1, a later firstOpen load uses 0, and any non-first-open load uses 1.
            val pos = tabs.indexOf(tab)
            val position =
                if (pos >= 0) pos else {
                    val sp = getSharedPreferences("library_position_check", Context.MODE_PRIVATE)
                    val checked =
                        sp.getBoolean("library_position_check_value", false)
                    // The flag is written only once, the first time it is found false.
                    if (!checked || !firstOpen) {
                        if (!checked) sp.edit().putBoolean(
                            "library_position_check_value",
                            true
                        ).apply()
                        1
                    } else 0
                }
            mainViewModel.stateFlow.emit(position)
        }
        // MainFragment is looked up by tag so that recreation or a new intent does not add a
        // second copy.
        if (supportFragmentManager.findFragmentByTag("MainFragment") == null) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    android.R.animator.fade_in,
                    android.R.animator.fade_out,
                    android.R.animator.fade_in,
                    android.R.animator.fade_out
                )
                .add(R.id.main_fragment_container, MainFragment(), "MainFragment")
                .commit()
        }
        // Everything below is one-time setup and runs only when firstOpen is true.
        if (!firstOpen) return
        factoryInstalled = false
        // ADID
        val userId = RepositoryProvider.getUserId()
        // A user id of zero or less takes the uuid login path. Otherwise ReportADIDWorker is
        // enqueued as unique work with REPLACE, so any pending run is replaced.
        if (userId <= 0) {
            WorkEnqueuer.enqueueUuidLogin()
        } else {
            WorkEnqueuer.workManager.beginUniqueWork(
                "ReportADIDWorker", ExistingWorkPolicy.REPLACE,
                WorkEnqueuer.createWorkRequest("ReportADIDWorker", null) as OneTimeWorkRequest
            ).enqueue()
        }
        updatePushTopics()
        AttributionManager.getInstance().startAttribution()
        (application as MatrixApplication).uriLiveData.distinctUntilChanged().observe(this) { uri ->
            if (uri != null) {
                // Keeps only ndl_-prefixed parameters with non-blank values; for example,
                // ?ndl_pid=x&ndl_c=&ref=y gives {ndl_pid=x}.
                val atts = mutableMapOf<String, String>().apply {
                    for (name in uri.queryParameterNames) {
                        if (!name.startsWith("ndl_")) continue
                        uri.getQueryParameter(name)?.takeIf { param ->
                            param.isNotBlank()
                        }?.also { put(name, it) }
                    }
                }
                WorkEnqueuer.enqueueAdCovert(atts)
                // A missing ddl_type becomes "", which matches no branch, but the LiveData is
                // still set to null afterwards so the same URI is not handled twice.
                when (uri.getQueryParameter("ddl_type") ?: "") {
                    "ddl_type_firebase" -> {
                        if (!ddlHandled) {
                            Analytics.reportEvent("google", atts)
                            MainActivity.reportChannel(this@MainActivity, "gads")
                            ddlHandled = true
                            val deepLink = "ddl_google"
                            val url = uri.toString()
                            // If the router does not open the link, LoginActivity starts with
                            // source_page set to the refer parameter, or to "ddl_google" when
                            // refer is blank.
                            if (!DeepLinkRouter().openUrl(this@MainActivity, url, deepLink)) {
                                val refer = uri.getQueryParameter("refer") ?: ""
                                val sourcePage = if (refer.isBlank()) deepLink else refer
                                Intent(this@MainActivity, LoginActivity::class.java).apply {
                                    putExtra("source_page", sourcePage)
                                }.also { i -> startActivity(i) }
                            }
                        }
                    }

                    "ddl_type_fb" -> {
                        MainActivity.reportChannel(this@MainActivity, "fbads")
                        Analytics.reportEvent("facebook", atts)
                        // Only this branch catches exceptions from openUrl; the onelink branch
                        // lets them propagate.
                        try {
                            DeepLinkRouter().openUrl(
                                this@MainActivity,
                                uri.toString(),
                                "ddl_onelink"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    "ddl_type_onelink" -> DeepLinkRouter().openUrl(
                        this@MainActivity, uri.toString(), "ddl_onelink"
                    )
                }
                (application as MatrixApplication).uriLiveData.value = null
            }
        }

        (application as MatrixApplication).oneLinkLiveData.distinctUntilChanged().observe(this) {
            // ndl_pid, or "" when it is absent, is recorded as the channel and added as
            // media_source after the ndl_ parameters are collected. The link is then routed,
            // attribution is reset and the LiveData is cleared.
            it?.also { data ->
                val uri = Uri.parse(data.url)
                val userPackage = uri.getQueryParameter("ndl_pid").orEmpty()
                val atts =
                    uri.run {
                        mutableMapOf<String, String>().apply {
                            for (name in queryParameterNames) {
                                if (!name.startsWith("ndl_")) continue
                                getQueryParameter(name)?.takeIf {
                                    it.isNotBlank()
                                }?.also { put(name, it) }
                            }
                        }
                    }.apply {
                        put("media_source", userPackage)
                    }
                Analytics.reportEvent("selflink", atts)
                DeviceIdProvider.recordChannel(
                    applicationContext, "16000", userPackage
                )
                WorkEnqueuer.enqueueAdCovert(atts)
                DeepLinkRouter().openUrl(
                    this@MainActivity, data.url, "ddl_selflink"
                )
                AttributionManager.getInstance().reset()
                (application as MatrixApplication).oneLinkLiveData.value = null
            }
        }
        //处理deeplink
        handleIntentLinks()

        WorkEnqueuer.enqueueBookHistoryPush()
        // Both receivers are registered only here, on the first-open path.
        val loginFilter = IntentFilter(
            "elritix.intent.action.USER_LOGIN"
        )
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(loginReceiver, loginFilter)
        LocalBroadcastManager.getInstance(this).registerReceiver(
            restoreBillsReceiver, IntentFilter("elritix.intent.action.ACTION_RESTORE_BILLS")
        )
        // 恢复未完成的订单
        restoreBillViewModel.restoreBills()
        // 检查更新
        disposables.add(
            mainViewModel.updateSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { res ->
                    if (res.state == ResourceState.Success) {
                        // The installed versionCode falls back to 0 if the package lookup fails. A
                        // dialog appears when the server versionCode is higher or updateVersion is
                        // 1; for example, installed 120 against server 121 shows it.
                        val update = res.data
                        if (update != null) {
                            val versionCode = try {
                                packageManager.getPackageInfo(
                                    packageName,
                                    PackageManager.GET_META_DATA
                                ).versionCode
                            } catch (e: PackageManager.NameNotFoundException) {
                                e.printStackTrace()
                                0
                            }
                            when {
                                update.versionCode > versionCode || update.updateVersion == 1 -> {
                                    // forcedUpdate 0 gives a dismissable dialog. Any other value
                                    // gives a non-cancelable dialog whose negative button finishes
                                    // the activity.
                                    if (update.forcedUpdate == 0) {
                                        AppUpdateDialog.UpdateDialogFactory.create(
                                            title = getString(R.string.discover_new_version),
                                            desc = getString(R.string.version_dia_desc),
                                            cancel = getString(R.string.version_dia_negative),
                                            update = getString(R.string.version_dia_positive),
                                            isDismiss = true
                                        ).apply {
                                            onPositive = {
                                                inAppUpdateLifecycle.startUpdate(
                                                    update.forcedUpdate
                                                )
                                            }
                                        }.show(supportFragmentManager, null)
                                        // The check time is stored only for the optional dialog,
                                        // so a forced prompt does not hold back the daily check
                                        // below.
                                        PreferenceHolder.mPreferences2.edit {
                                            putLong(
                                                "version_check_time",
                                                System.currentTimeMillis()
                                            )
                                        }
                                    } else {
                                        AppUpdateDialog.UpdateDialogFactory.create(
                                            title = getString(R.string.discover_new_version),
                                            desc = getString(R.string.version_dia_desc_forced),
                                            cancel = getString(R.string.version_dia_negative_forced),
                                            update = getString(R.string.version_dia_positive),
                                            isDismiss = false
                                        ).apply {
                                            onNegative = {
                                                finish()
                                            }
                                            onPositive = {
                                                inAppUpdateLifecycle.startUpdate(
                                                    update.forcedUpdate
                                                )
                                            }

                                            isCancelable = false
                                        }.show(supportFragmentManager, null)
                                    }
                                }
                            }
                        }
                    }
                }
                .subscribe()
        )

        // requestUpdate runs only if the last stored check time is not today; the default 0 counts
        // as no check recorded.
        if (!DateHelpers.isToday(PreferenceHolder.mPreferences2.getLong("version_check_time", 0L))) {
            mainViewModel.requestUpdate()
        }

        // splash enqueue
        WorkEnqueuer.workManager.beginUniqueWork(
            "SplashActWorker", ExistingWorkPolicy.REPLACE,
            WorkEnqueuer.createWorkRequest("SplashActWorker", null) as OneTimeWorkRequest
        ).enqueue()

        WorkEnqueuer.enqueueBindAppId()

        // Tapjoy is bound to this activity and connected with logging enabled and the current user
        // id; both connect callbacks are empty.
        Tapjoy.setActivity(this)
        Tapjoy.setDebugEnabled(false)
        val connectFlags = Hashtable<String, Any>()
        connectFlags["TJC_OPTION_ENABLE_LOGGING"] = "true"
        connectFlags["TJC_OPTION_USER_ID"] = RepositoryProvider.getUserId()
        connectFlags.toString()
        Tapjoy.connect(
            applicationContext,
            "YOUR_TAPJOY_SDK_KEY",
            connectFlags,
            object : TJConnectListener {
                override fun onConnectSuccess() {}
                override fun onConnectFailure() {}
            })
        WorkEnqueuer.enqueuePointWall()

        AdmobManager.notifyRefresh()
        // The ad manager passed back by initAdManager is added as a lifecycle observer of this
        // activity.
        AdmobManager.initAdManager(applicationContext) { adManager ->
            lifecycle.addObserver(adManager)
        }
        // The update observer is added only on the first-open path and removed in onDestroy.
        lifecycle.addObserver(inAppUpdateLifecycle)
        // db catch logs
        WorkEnqueuer.workManager.beginUniqueWork(
            "ReportCatchLogsWorker", ExistingWorkPolicy.REPLACE,
            WorkEnqueuer.createWorkRequest("ReportCatchLogsWorker", null) as OneTimeWorkRequest
        ).enqueue()
    }

    /**
     * Consume results are not handled in this activity.
     */
    override fun onConsumeResult(result: ConsumeResult) {
    }

    /**
     * Each restored purchase becomes a CompleteOrder tagged with this app's package name and is
     * pushed to completeOrderSubject one at a time; an empty list pushes nothing.
     */
    override fun onRestorePurchases(restoreSkus: List<PurchaseInfo>) {
        for (sku in restoreSkus) {
            val packageName = packageName
            val order = CompleteOrder(
                packageName,
                sku.skuId,
                sku.purchaseToken,
                sku.orderId,
                sku.channel
            )
            restoreBillViewModel.completeOrderSubject.onNext(order)
        }
    }

    /**
     * Restored subscriptions are not handled in this activity.
     */
    override fun onRestoreSubscriptions(restoreSubsSkus: List<PurchaseInfo>) {
    }

    // 系统语言更改
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A context is built from the new configuration, the resources are updated, and the
        // inflater is re-applied to the content view so the existing views follow the new
        // configuration.
        val context = createConfigurationContext(newConfig)
        resources.updateConfiguration(newConfig, resources.displayMetrics)
        val contentView: View = this.findViewById(android.R.id.content)
        viewInflater.applyTo(context, contentView)
        // From API 24 the first locale of the list is used; older versions read the single locale
        // field.
        val locale = LocaleUtils.normalizeLocale(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                newConfig.locales[0]
            } else {
                newConfig.locale
            }
        )
        // User history is cleared for the new locale's language index before userLocale is
        // switched.
        mainViewModel.userRepository.clearHistory(LocaleUtils.getLanguageIndex(locale))
        RepositoryProvider.userLocale = locale
        // A failure in setDefault is swallowed so the rest of the locale update still runs.
        try {
            Locale.setDefault(locale)
        } catch (ignore: Exception) {
        }
        // The language tag is cached under "system:lang" and given to NetworkConfig.
        RepositoryProvider.languageTag.also { lang ->
            RepositoryProvider.store.cacheStore
                .putString("system:lang", lang)
            NetworkConfig.language = lang
        }
        // update push topics
        updatePushTopics()
        // The reader reward switch is re-fetched after the locale change.
        WorkEnqueuer.enqueueReaderRewardSwitch()
    }

    /**
     * Java can report Indonesian as "in", so it is mapped to "id" before the lookup. The matching
     * tag is subscribed and every other locale's tag is passed to updateTopics. A locale with no
     * tag changes nothing.
     */
    private fun updatePushTopics() {
        val locale = RepositoryProvider.userLocale.language.let {
            if (it == "in") "id" else it
        }
        val tag = userTagsByLocale[locale]
        if (tag != null) {
            val tags = arrayOf(tag)
            PushProvider.subscribe(this, *tags)
            val disabledTags = userTagsByLocale.filterKeys { it != locale }.values.toList()
            PushProvider.updateTopics(this, disabledTags)
        }
    }
}
