/*
 * Sets up the app process when Android creates the Application. It loads repositories, the stored
 * channel, reader display options, shared preferences, WorkManager, analytics, push, attribution
 * SDKs and the H5 offline cache, mostly into static holders that other code reads later. Deep
 * links from AppsFlyer OneLink and from a Firebase deferred-link preference file both become a Uri
 * with extra query flags posted to uriLiveData, so observers get one stream whatever the source.
 * OneLink links also send an analytics event and record a promotion channel. Most setup steps
 * depend on holders filled by earlier steps, so their order matters.
 */
package app.framework.common

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri

import androidx.core.content.edit
import androidx.core.view.H5OfflineSettings
import androidx.lifecycle.MutableLiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import app.framework.common.injection.RepositoryProvider
import app.messaging.FirebaseAnalyticsTracker
import push.PushProviderRegistry
import domain.DialogConfig
import preferences.PreferenceHolder
import ndl.NdlData
import device.DeviceIdProvider
import app.reader.model.PointWallList
import app.util.DimensionUtils

import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.applinks.AppLinkData
import com.google.android.play.core.assetpacks.CommonUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.moonovel.app.R
import com.squareup.moshi.JsonDataException
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.RequestHeaders
import com.elritix.common.transform.ExceptionTransform

import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder
import group.deny.attribution.AttributionManager
import group.deny.platform_api.PushProvider
import group.deny.reader.config.OptionLoader
import group.deny.reader.config.ReaderTheme
import group.deny.app.data.worker.WorkEnqueuer

import io.reactivex.plugins.RxJavaPlugins

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MatrixApplication : Application() {
    /**
     * Receives every processed deep link Uri. Links are posted with setValue, so posting must
     * happen on the main thread.
     */
    val uriLiveData = MutableLiveData<Uri>()

    val oneLinkLiveData = MutableLiveData<NdlData>()

    /**
     * Resolved from RepositoryProvider on first access, which onCreate injects with this
     * application before using these properties.
     */
    val systemRepository by lazy { RepositoryProvider.getSystemRepository() }

    val issueReportRepository by lazy { RepositoryProvider.getIssueReportRepository() }

    companion object {
        /**
         * Acts only when the system repository reports a subscription: it stores the given source
         * as the token, then queues the app-id binding work. onCreate calls it with "google" five
         * seconds after startup.
         */
        fun reportGoogleSource(mc: MatrixApplication, source: String) {
            if (!mc.systemRepository.isSubscribed()) {
                return
            }
            mc.systemRepository.setToken(source)

            // 绑定google 安装渠道
            WorkEnqueuer.enqueueBindAppId()
        }

        /**
         * Copies only query parameters whose names start with "ndl_" and whose first value is not
         * blank, then adds media_source. For example, "?ndl_pid=fb&ndl_c=&x=1" with defSource "fb"
         * reports onelink with {ndl_pid=fb, media_source=fb}.
         */
        fun sendOneLinkEvent(uri: Uri, defSource: String) {
            val map = mutableMapOf<String, String>()
            for (name in uri.queryParameterNames) {
                if (name.startsWith("ndl_")) {
                    val value = uri.getQueryParameter(name)
                    if (!value.isNullOrBlank()) {
                        map[name] = value
                    }
                }
            }
            map["media_source"] = defSource
            Analytics.reportEvent("onelink", map)
        }
    }

    /**
     * Empty data is ignored. Otherwise the link gets three marker parameters, and its ndl_pid
     * value replaces mediaSource as the source when present, so ndl_pid=tiktok overrides
     * "onelink". With tracking true, as the AppsFlyer callback passes it, the onelink event is
     * skipped, but the Uri is still posted and the channel still recorded.
     */
    fun handleOneLinkDeeplink(data: String, mediaSource: String, tracking: Boolean = false) {
        val original = data
        if (original.isEmpty()) {
            return
        }
        val uri = Uri.parse(original)
            .buildUpon()
            .appendQueryParameter("auto_add_library", "true")
            .appendQueryParameter("ddl_media_source", mediaSource)
            .appendQueryParameter("ddl_type", "ddl_type_onelink")
            .build()
        val source = uri.getQueryParameter("ndl_pid") ?: mediaSource
        uriLiveData.setValue(uri)
        if (!tracking) {
            sendOneLinkEvent(uri, source)
        }
        // 此处记录推广渠道
        DeviceIdProvider.recordChannel(applicationContext, "12000", source)
    }

    // 因为多个页面统计深度链接后，同一时刻只需要统计一次
    var deeplinkHandled = false

    /**
     * Kept so handleFirebaseDeeplink can detach the listener once a link is consumed.
     */
    var deeplinkPrefs: SharedPreferences? = null
    var deeplinkPrefsListener: DeepLinkPrefListener? = null

    /**
     * Handles at most one Firebase link per process through deeplinkHandled. An empty string
     * returns before the flag is set, so a link written to the preference file later can still be
     * handled through the listener.
     */
    fun handleFirebaseDeeplink(data: String) {
        val original = data
        if (original.isEmpty()) {
            return
        }
        if (deeplinkHandled) {
            return
        }
        deeplinkHandled = true

        val uri = Uri.parse(original)
            .buildUpon()
            .appendQueryParameter("auto_add_library", "true")
            .appendQueryParameter("ddl_type", "ddl_type_firebase")
            .build()

        uriLiveData.setValue(uri)
        // Removing the listener here means later writes to the preference file are no longer acted
        // on.
        deeplinkPrefs?.unregisterOnSharedPreferenceChangeListener(deeplinkPrefsListener)
    }

    var dialogConfig: DialogConfig? = null

    var appScope: PointWallList? = null

    override fun onCreate() {
        super.onCreate()
        // Turn on an SDK user setting, then persist it or let the SDK initialize its settings
        FacebookSdk.setAdvertiserIDCollectionEnabled(true)

        // This comes before any use of the lazy repositories further down.
        RepositoryProvider.inject(this)

        // Restores the stored channel, or "1" when none was saved, and the media source, which
        // defaults to empty. Both are then copied into the request headers.
        // H5OfflineSettings.channel reads the header value later, so this step must run first.
        if (DeviceIdProvider.useStoredChannel) {
            val pref = getSharedPreferences("channel", Context.MODE_PRIVATE)
            val fc = pref.getString("fc", "1") ?: "1"
            if (fc == "1") {
                DeviceIdProvider.channel = "1"
            } else {
                DeviceIdProvider.channel = fc
            }
            DeviceIdProvider.mediaSource = pref.getString("media_source", "")
            RequestHeaders.CHANNEL = DeviceIdProvider.channel
            RequestHeaders.MEDIA_SOURCE = DeviceIdProvider.mediaSource
        }

        // Stores the installed versionName. If the package is not found, the stack trace is only
        // printed and the value is left unset.
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA).versionName
                .also { DeviceIdProvider.versionName = it }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Builds the default reader options: 16dp text and 6dp line spacing converted to pixels,
        // no full screen and no status bar alignment. It then publishes them as the global config.
        OptionLoader.load(ReaderTheme.byId("")).run {
            updateTextSize(DimensionUtils.dpToPx(16f).toInt())
            updateLineSpacing(DimensionUtils.dpToPxInt(6))
            fullScreen = false
            alignStatusBar = false
            OptionLoader.config = this
        }

        // Assigned early because the push token listener and the H5 check throttle read these
        // holders later in this method.
        PreferenceHolder.mPreferences = getSharedPreferences("global_pref", Context.MODE_PRIVATE)
        PreferenceHolder.mPreferences2 = getSharedPreferences("global_pref_2", Context.MODE_PRIVATE)
        PreferenceHolder.selectEnvironmentPrefs = getSharedPreferences("select_environment_name", Context.MODE_PRIVATE)

        // Assigned before any work is enqueued below.
        WorkEnqueuer.workManager = WorkManager.getInstance(applicationContext.applicationContext)

        AttributionManager.getInstance().init(this)

        CommonUtils.primaryHook = PrimaryHook(0)
        CommonUtils.secondaryHook = SecondaryHook(0)

        // 跟踪不合法的异常
        RxJavaPlugins.setErrorHandler {
            // Reports only JSON parse failures, whether they are the direct cause or wrapped in a
            // ResolvedErrorException. Any other error that reaches this handler is dropped without
            // a report.
            when (val cause = it.cause) {
                is JsonDataException -> {
                    // json
                    val error = CommonUtils.stackTrace(cause)
                    issueReportRepository.report(error)
                }
                is ResolvedErrorException -> {
                    // http
                    if (cause.throwable is JsonDataException) {
                        val throwable = cause.throwable
                        if (throwable != null) {
                            val error = CommonUtils.stackTrace(throwable)
                            issueReportRepository.report(error)
                        }
                    }
                }
            }
        }

        // Session expired
        ExceptionTransform.registerExpiredCallback {
            // Queues a UUID login when a session expires. The returned disposable is kept in the
            // store's disposables.
            WorkEnqueuer.enqueueUuidLogin()
        }.also {
            RepositoryProvider.store.disposables.add(it)
        }

        AnalyticsHolder.mFbLogger = AppEventsLogger.newLogger(this)
        AnalyticsHolder.mAnalytics = FirebaseAnalyticsTracker(this)
        AnalyticsHolder.userActionPreferences = getSharedPreferences("user_action_pref", Context.MODE_PRIVATE)

        // 需要使用统一的用户编号进行统计
        val distinctId = systemRepository.getDistinctId()
        // A stored distinct id is used as it is. Otherwise one is derived from the advertising ID
        // on the IO dispatcher, and the coroutine resumes on the main thread.
        if (distinctId.isNotBlank()) {
            Analytics.setDistinctId(this, distinctId)
        } else {
            CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
                // 使用google的广告数据
                val id = withContext(Dispatchers.IO) {
                    try {
                        // Any exception here yields an empty id instead of propagating.
                        val ai = AdvertisingIdClient.getAdvertisingIdInfo(this@MatrixApplication)
                        ai.id.orEmpty()
                    } catch (e: Exception) {
                        ""
                    }
                }
                // 00000000-0000-0000-0000-000000000000
                val deviceId = if (id.matches(Regex("^0[0\\-]+0$"))) "" else id
                // An id made only of zeros and dashes was cleared above, so it arrives here blank.
                // A real id such as "ab12-cd" becomes "reader_ab12-cd", which is saved as the user
                // id and used as the distinct id.
                if (deviceId.isNotBlank()) {
                    val selfDistinctId = "reader_$deviceId"
                    systemRepository.setUserId(selfDistinctId)
                    Analytics.setDistinctId(this@MatrixApplication, selfDistinctId)
                } else {
                    Analytics.setDistinctId(this@MatrixApplication, deviceId)
                }
            }
        }

        PushProviderRegistry.registerProviders()
        // Providers are registered first so this map holds them. Each provider then subscribes to
        // its default topics.
        for (provider in PushProvider.providers.values) {
            provider.subscribeDefaultTopics(this)
        }
        // Saves the token under a key chosen by platform, Huawei or Google. Other platforms store
        // nothing, but every token callback still queues push registration.
        PushProvider.registerTokenListener(this) { platform, token ->
            when {
                platform == "Huawei" -> {
                    PreferenceHolder.mPreferences.edit()
                        .putString("hw_push_token", token)
                        .apply()
                }
                platform == "Google" -> {
                    PreferenceHolder.mPreferences.edit()
                        .putString("fcm_token", token)
                        .apply()
                }
            }
            WorkEnqueuer.enqueuePushRegister()
        }

        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())

        WorkEnqueuer.enqueueClearUserActionDialogData(false)
        // AppsFlyer is initialised with the dev key from resources and this conversion listener
        // before start, and the deep link subscription comes after start.
        val conversionDataListener = ConversionDataListener(this)
        AppsFlyerLib.getInstance()
            .init(
                resources.getString(R.string.appsflyer_dev_key),
                conversionDataListener, applicationContext
            )

        AppsFlyerLib.getInstance().start(this)
        AppsFlyerLib.getInstance().subscribeForDeepLink { result ->
            val status: DeepLinkResult.Status = result.status
            // ERROR and NOT_FOUND results carry no link, so only a found link is handled, with
            // tracking true so no onelink event is sent.
            if (status == DeepLinkResult.Status.ERROR) {
                return@subscribeForDeepLink
            }
            if (status == DeepLinkResult.Status.NOT_FOUND) {
                return@subscribeForDeepLink
            }
            val s = result.deepLink.toString()
            handleOneLinkDeeplink(s, "onelink", tracking = true)
        }

        // Facebook deferred app link data is handed to ListenerDelegate, which holds this
        // application.
        AppLinkData.fetchDeferredAppLinkData(
            applicationContext, ListenerDelegate(this)
        )

        // On first launch only, the Firebase deferred-link file is read once now, and a listener
        // is attached to catch a link written later.
        if (systemRepository.isFirstLaunch()) {
            // 需要记录推广渠道
            // 读取保存值
            deeplinkPrefs = applicationContext.getSharedPreferences(
                "google.analytics.deferred.deeplink.prefs",
                Context.MODE_PRIVATE
            )
            deeplinkPrefs?.run {
                val deeplink = getString("deeplink", "")
                // A missing entry returns the empty default, which handleFirebaseDeeplink ignores.
                if (deeplink != null) {
                    handleFirebaseDeeplink(deeplink)
                }
            }

            // 后续可能异步处理
            deeplinkPrefsListener = DeepLinkPrefListener(this)
            deeplinkPrefs?.registerOnSharedPreferenceChangeListener(deeplinkPrefsListener)
        }

        // Hosts that H5OfflineSettings treats as offline-capable.
        val whiteList = HashSet<String>(listOf("native"))
        whiteList.addAll(listOf(".reader.example"))
        try {
            H5OfflineSettings.appVersion = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        H5OfflineSettings.application = this
        // The subdirectory goes after the cache path. For a cache dir "/x/cache", this gives
        // "/x/cache/h5_offline".
        H5OfflineSettings.packageDir = cacheDir.absolutePath + "/h5_offline"
        H5OfflineSettings.baseUrl = "https://rest.reader.example/"
        H5OfflineSettings.offlineHosts = whiteList
        H5OfflineSettings.userAgent = RequestHeaders.UA
        H5OfflineSettings.deviceId = RequestHeaders.DEVICE_ID
        H5OfflineSettings.language = RequestHeaders.LANG
        H5OfflineSettings.timeZone = RequestHeaders.TIMEZONE
        H5OfflineSettings.operatorInfo = RequestHeaders.OPERATOR_INFO
        H5OfflineSettings.channel = RequestHeaders.CHANNEL
        // 5分钟间隔
        if (PreferenceHolder.mPreferences2.getLong("package_time", 0) + 1000 * 60 * 5 < System.currentTimeMillis()) {
            // The enclosing check lets this run at most once per five minutes (300000 ms). With a
            // stored time of 1,000,000, it runs only once the clock passes 1,300,000, and the
            // default 0 lets it run at once. REPLACE under a unique name swaps any pending check
            // for this one, and the current time is saved afterwards.
            WorkEnqueuer.workManager.beginUniqueWork(
                "H5OfflineCheckWorker",
                ExistingWorkPolicy.REPLACE,
                WorkEnqueuer.createWorkRequest("H5OfflineCheckWorker", null) as OneTimeWorkRequest
            ).enqueue()

            PreferenceHolder.mPreferences2.edit {
                putLong("package_time", System.currentTimeMillis())
            }
        }

        // Waits five seconds on the main dispatcher before reporting the Google source, so
        // reportGoogleSource runs after the rest of onCreate has finished.
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            delay(5000L)
            reportGoogleSource(this@MatrixApplication, "google")
        }
    }
}
