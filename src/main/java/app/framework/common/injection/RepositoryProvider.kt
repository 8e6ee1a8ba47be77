/*
 * Acts as a process-wide service locator: inject(context) must run once before anything else here,
 * because it fills the lateinit stores that each get…Repository call wraps in a fresh repository
 * instance. Reading a store before inject throws UninitializedPropertyAccessException. inject also
 * writes device, version, locale, time zone and operator data into NetworkConfig, and connects the
 * attribution and ad managers to the stores. It then resolves userLocale from the cached user
 * language, which replaces the provisional language sent during setup.
 */
package app.framework.common.injection

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.appcompat.widget.AttributionStore
import androidx.room.PreferenceStore
import com.google.android.play.core.assetpacks.SearchStore
import com.tencent.mmkv.MMKV
import com.elritix.common.network.NetworkConfig
import com.elritix.common.network.ServiceFactory
import com.elritix.data.AuthDataRepository
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.BookReportDataRepository
import com.elritix.data.ActDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.AccountDataRepository
import com.elritix.data.CoreStore
import com.elritix.data.RecommendRepository
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.IssueReportDataRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.SystemSettingsDataSource
import com.elritix.data.StoreDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.comment.CommentDataRepository
import com.elritix.data.cache.CacheClient
import com.elritix.data.preference.PreferenceDataRepository
import com.elritix.data.search.SearchDataRepository
import com.elritix.data.useraction.UserActionDialogDataRepository
import device.DeviceIdProvider
import tracking.CommentStore
import group.deny.ad.core.AdsDependencies
import group.deny.ad.manager.AdmobManager
import group.deny.app.util.LocaleUtils
import group.deny.attribution.AttributionManager
import group.deny.attribution.core.repository.AttributionRepository
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableHide
import java.net.URLEncoder
import java.util.Locale
import java.util.TimeZone
import k3.UserActionStore
import app.reader.model.UserInfo

object RepositoryProvider {

    init {
        // Load the system locale once when the provider is first used
        LocaleUtils.systemLocale
    }

    /**
     * Main store behind most repositories and the login and VIP checks; assigned only inside
     * inject.
     */
    lateinit var store: CoreStore
    lateinit var commentStore: CommentStore
    lateinit var userActionStore: UserActionStore
    lateinit var searchStore: SearchStore
    lateinit var preferenceStore: PreferenceStore
    lateinit var attributionStore: AttributionStore

    /**
     * Each getter builds a new repository on every call, so callers do not share instances and
     * must not rely on repository-held state.
     */
    fun getCollectionRepository(): AccountDataRepository = AccountDataRepository(store)

    internal fun getBookshelfRepository(): ActDataRepository = ActDataRepository(store)

    fun getAuthRepository(): AuthDataRepository = AuthDataRepository(store)

    fun getBenefitsRepository(): BenefitsDataRepository = BenefitsDataRepository(store)

    fun getBookRepository(): BookDataRepository = BookDataRepository(store)

    fun getChapterRepository(): BookShelfDataRepository = BookShelfDataRepository(store)

    fun getCommentRepository(): CommentDataRepository = CommentDataRepository(commentStore)

    val languageTag: String
        get() {
            // Only the legacy Indonesian code is rewritten. For example, "in-ID" has "in" at index
            // 0, so the tag becomes "id-ID". Any other locale returns toLanguageTag() unchanged.
            return if (userLocale.language == "in") {
                // Indonesian is reported with the legacy code "in"; send "id" instead
                val languageTag = userLocale.toLanguageTag()
                val index = languageTag.indexOf("in")
                if (index >= 0) {
                    StringBuilder(languageTag).replace(index, index + 2, "id").toString()
                } else {
                    languageTag
                }
            } else {
                userLocale.toLanguageTag()
            }
        }

    val currentUser: UserInfo? get() = store.user

    fun getUserId(): Int = store.userId

    /**
     * Guards inject so that setup runs at most once per process.
     */
    var initialized = false
    /**
     * Stays Locale.US until inject reads the saved language, so languageTag depends on when it is
     * read.
     */
    var userLocale: Locale = Locale.US

    fun inject(context: Context) {
        // The flag is set before any setup work, so a later call returns at once, even when the
        // first call threw partway through.
        if (initialized) return
        initialized = true

        val agent = mc.AppInfo.agent
        // Build.MODEL is URL-encoded, so spaces become "+". For example, "Pixel 7" gives
        // "Moonovel/Android Pixel+7".
        val device = "Moonovel/Android " + URLEncoder.encode(Build.MODEL, "utf-8")

        val deviceId = DeviceIdProvider.getInstallId(context)

        val lang = languageTag

        val tz = TimeZone.getDefault().id

        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // Joins the SIM operator code and the network country with ";". For example, "310260" and
        // "us" give "310260;us".
        val mcc = tm.simOperator + ";" + tm.networkCountryIso

        // If the package lookup fails, versionName keeps whatever value it already had.
        try {
            val packageInfo =
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
            NetworkConfig.versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        NetworkConfig.userAgent = device
        NetworkConfig.deviceId = deviceId
        NetworkConfig.language = lang
        NetworkConfig.timeZone = tz
        NetworkConfig.operatorInfo = mcc

        val factory = ServiceFactory()
        // store has to be assigned here, before the ad callback, the change subscription and the
        // language lookup below use it.
        store = CoreStore(context, factory)

        val appChannel = "1"
        NetworkConfig.appChannel = appChannel

        commentStore = CommentStore(context, factory)
        userActionStore = UserActionStore(context, factory)
        val networkClient = factory.create(com.elritix.data.network.ApiService::class.java)
        CacheClient(context)

        searchStore = SearchStore(context, factory)

        preferenceStore = PreferenceStore(context, factory)

        attributionStore = AttributionStore(context, factory)

        val attributionManager = AttributionManager.getInstance().apply {
            LOCALE = LocaleUtils.systemLocale.toLanguageTag()
            attributeService = AttributionRepository(attributionStore)
        }

        val cache = MMKV.defaultMMKV()
        val ndpId = cache.decodeString("ndpId", null as String?)
        // An attribution id is requested only when no non-empty "ndpId" is cached in MMKV.
        attributionManager.isNeedSendNDPId = ndpId.isNullOrEmpty()

        val adRepository = AdsDependencies(context, factory)
        // Rewarded-ad completions are forwarded to the core store.
        adRepository.rewardCallback = { store.onAdCallback() }
        // Every change the store publishes is converted to an Observable and pushed into
        // AdmobManager's config subject, so that subscription exists before the ad manager is
        // initialised.
        ObservableHide(ObservableFromPublisher(store.observeChanges())).subscribe(AdmobManager.configSubject)
        AdmobManager.initialize(adRepository)
        AdmobManager.isDebugBuild = false

        val savedLanguage = store.cacheStore.getUserLanguage()
        // An empty saved language lets LocaleUtils choose a locale from null; otherwise the saved
        // tag is parsed and normalised.
        userLocale = if (savedLanguage.isEmpty()) {
            LocaleUtils.normalizeLocale(null)
        } else {
            LocaleUtils.normalizeLocale(Locale.forLanguageTag(savedLanguage))
        }
        // Caches the chosen tag and its language index so other components can read them from the
        // cache store.
        store.cacheStore.putString("system:lang", userLocale.toLanguageTag())
        store.cacheStore.putInt("section", LocaleUtils.getLanguageIndex(userLocale))
        NetworkConfig.language = userLocale.toLanguageTag()
        try {
            // Failures while setting the JVM default locale are ignored, so inject still
            // completes.
            Locale.setDefault(userLocale)
        } catch (e: Exception) {
        }
    }

    fun isLoggedIn(): Boolean {
        // A user id of 0 or below counts as logged out.
        return store.userId > 0
    }

    fun isVip(): Boolean {
        // Logged-out users are never VIP; a logged-in user without cached info is also treated as
        // non-VIP. Only vipType 2 counts.
        if (store.userId > 0) {
            val user = store.user
            return user != null && user.vipType == 2
        } else {
            return false
        }
    }

    fun getIssueReportRepository(): IssueReportDataRepository {
        return IssueReportDataRepository(store)
    }

    fun getPreferenceRepository(): PreferenceDataRepository {
        return PreferenceDataRepository(preferenceStore)
    }

    fun getProfileRepository(): ProfileDataRepository {
        return ProfileDataRepository(store)
    }

    /**
     * Returns a PurchaseDataRepository over the core store.
     */
    fun getHomeRepository(): PurchaseDataRepository {
        return PurchaseDataRepository(store)
    }

    fun getFeedRepository(): RecommendRepository {
        return RecommendRepository(store)
    }

    fun setDeviceId(deviceId: String) {
        // The store has to be injected before the device id can change
        store
        NetworkConfig.deviceId = deviceId
    }

    fun getBookReportRepository(): BookReportDataRepository {
        return BookReportDataRepository(store)
    }

    fun getSearchRepository(): SearchDataRepository {
        return SearchDataRepository(searchStore)
    }

    fun getStoreRepository(): StoreDataRepository {
        return StoreDataRepository(store)
    }

    /**
     * Builds the same type over the same store as getSystemRepository.
     */
    fun getReaderRepository(): SystemSettingsDataSource {
        return SystemSettingsDataSource(store)
    }

    fun getSystemRepository(): SystemSettingsDataSource {
        return SystemSettingsDataSource(store)
    }

    fun getUserActionRepository(): UserActionDialogDataRepository {
        return UserActionDialogDataRepository(userActionStore)
    }

    fun getUserRepository(): UserDataRepository {
        return UserDataRepository(store)
    }
}
