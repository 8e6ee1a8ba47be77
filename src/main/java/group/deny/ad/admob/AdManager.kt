/*
 * Keeps a cache of ad entries for each placement and starts AdMob loads for the pages named in a
 * config stream. attach stores the context once and subscribes to the repository's page config
 * flow on the main thread. Each emission rebuilds the page maps, loads ads for pages that pass
 * shouldReload and hold no ready entry, then sets configReady. Every load path drops expired
 * entries first and adds a new AdState only when the placement's list is empty. Callers check
 * isAdAvailable and take entries with consumeAd, which reloads once the list empties. attach must
 * run before any load, because context is lateinit.
 */
package group.deny.ad.admob

import android.content.Context
import android.os.RemoteException
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import group.deny.ad.manager.AdmobManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.subscribers.LambdaSubscriber
import kotlin.LazyThreadSafetyMode
import app.reader.model.AdConfig
import io.reactivex.android.schedulers.AndroidSchedulers
class AdManager : DefaultLifecycleObserver {
    companion object {
        /**
         * Built on first access under a lock, so every caller shares one manager and its caches.
         */
        internal val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdManager() }

        /**
         * Example: with nextAdIntervalTime 30 and lastShowTime 20000 ms ago, 20000 is less than
         * 30000, so the check fails whatever showNum holds.
         */
        private fun shouldReload(config: AdConfig): Boolean {
            // A config qualifies for a reload only when both halves hold. First, nextAdIntervalTime
            // is zero or negative, or at least that many seconds have passed since lastShowTime (30
            // s means 30000 ms). Second, showNum is non-zero, so a config with no shows left never
            // reloads here.
            return (config.nextAdIntervalTime <= 0 ||
                (System.currentTimeMillis() - config.lastShowTime) >= config.nextAdIntervalTime * 1000L) &&
                (config.showNum < 0 || config.showNum > 0)
        }
    }

    private lateinit var context: Context
    private val disposables = CompositeDisposable()
    /**
     * Kept so the config subscriber can be taken out of disposables before a new one is added.
     */
    private var configSubscription: LambdaSubscriber<*>? = null
    /**
     * Maps a page name to its config id, which the loaders pass to AdMob as the ad unit id.
     */
    private val placementByPage = mutableMapOf<String, String>()
    /**
     * Per-placement entry lists, shared by the loaders, the config handler and consumeAd; entries
     * are added before their load finishes.
     */
    private val adsByPlacement = mutableMapOf<String, MutableList<AdState>>()
    /**
     * The last emitted config list, scanned by the fallback branch of loadAd to find a type-2
     * config for an unknown page.
     */
    private var adConfigList: List<AdConfig> = emptyList()
    private val adConfigMap = mutableMapOf<String, AdConfig>()
    fun getAdConfigs(): Map<String, AdConfig> = adConfigMap
    /**
     * Set to true after every emission, even an empty one, so observers learn that configs arrived
     * rather than that any exist.
     */
    val configReady = MutableLiveData<Boolean>()

    val rewardedState = MutableLiveData<LoadingState>()
    val bannerState = MutableLiveData<LoadingState>()
    val nativeState = MutableLiveData<LoadingState>()

    /**
     * Only the first call has any effect; later calls keep the first context and do not
     * resubscribe.
     */
    fun attach(ctx: Context) {
        if (!::context.isInitialized) {
            context = ctx
            configSubscription?.let {
                disposables.remove(it)
            }
            configSubscription = AdmobManager.adsRepository.getPageConfigFlow()
                    .observeOn(AndroidSchedulers.mainThread()).doOnNext(
                { configs: List<AdConfig> ->
                    adConfigList = configs
                    // Both maps are cleared before refilling, so a page that leaves the config
                    // loses its placement and can no longer be loaded or consumed.
                    placementByPage.clear()
                    adConfigMap.clear()
                    if (configs.isNotEmpty()) {
                        // If two configs share a page, the later one in the list wins in both
                        // maps.
                        placementByPage.putAll(configs.map { it.page to it.id })
                        adConfigMap.putAll(configs.map { it.page to it })
                        configs.forEach { config ->
                            if (shouldReload(config)) {
                                // A page whose placement already holds a ready entry is skipped,
                                // so an unused ad is not loaded again.
                                val ready = placementByPage[config.page]
                                    ?.let { adsByPlacement[it] }
                                    .orEmpty()
                                    .any { it.isReady }
                                if (!ready) {
                                    loadAd(config.page, config.id)
                                }
                            }
                        }
                    }
                    configReady.value = true
                }
            ).subscribe() as LambdaSubscriber<*>
            disposables.add(configSubscription!!)
        }
    }

    /**
     * Whether [page] has a config that allows loading another ad now (see shouldReload).
     */
    fun canLoadMore(page: String): Boolean = adConfigMap[page]?.let { shouldReload(it) } ?: false

    /**
     * Loads an ad of [page] into the placement its config names; a page with no config loads none.
     */
    fun loadAd(page: String) {
        placementByPage[page]?.let { loadAd(page, it) }
    }

    /**
     * Chooses the ad format from the page name; a name matching no list falls through to the
     * rewarded lookup in the else branch.
     */
    internal fun loadAd(page: String, placementId: String) {
        when (page) {
            "bookshelf_banner", "mine_banner", "home_banner", "reader_bottom" -> {
                val list = adsByPlacement.getOrPut(placementId) { mutableListOf() }
                list.removeAll(AdState::isExpired)
                // A list that still holds a live entry, whether loading or loaded, starts no
                // second banner.
                if (list.size < 1) {
                    val entry = AdState.BannerAdEntry(placementId)
                    list.add(entry)
                    bannerState.value = LoadingState.LOADING
                    AdView(context).apply {
                        val screenWidthPx = context.resources.displayMetrics.widthPixels
                        // Converts the screen width to dp, since the adaptive size takes dp; 1080
                        // px at density 2.75 gives 392.7, truncated to 392.
                        val adWidth =
                            (screenWidthPx / context.resources.displayMetrics.density).toInt()
                        val bannerSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
                        adSize = bannerSize
                        adUnitId = placementId
                        adListener =
                            BannerAdLoadListener(placementId, entry, this, this@AdManager)
                        val ad_request = AdRequest.Builder().build()
                        loadAd(ad_request)
                    }
                }
            }

            "reader_bottom_native", "reader_fullscreen_native" -> {
                val list = adsByPlacement.getOrPut(placementId) { mutableListOf() }
                list.removeAll(AdState::isExpired)
                if (list.size < 1) {
                    val entry = AdState.SplashAdEntry(placementId)
                    list.add(entry)
                    nativeState.value = LoadingState.LOADING
                    // Video in native ads starts muted.
                    val options = VideoOptions.Builder().setStartMuted(true).build()
                    // Without an attached context the native request is skipped
                    if (::context.isInitialized) {
                        val loadedListener = NativeAdLoadedListener(
                            this@AdManager,
                            entry,
                            placementId
                        )
                        val failedListener = AdFailedLoadListener(this, entry, placementId)
                        val loader = AdLoader.Builder(context, placementId)
                            .forNativeAd(loadedListener)
                            .withAdListener(failedListener)
                            .withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(options).build())
                            .build()
                        loader.loadAd(AdRequest.Builder().build())
                    }
                }
            }

            in listOf(
                "h5_interstitial1",
                "h5_interstitial2",
                "h5_interstitial3",
                "h5_interstitial4",
                "h5_interstitial5",
                "h5_interstitial6",
                "h5_interstitial7",
                "h5_interstitial8",
                "h5_interstitial9",
                "h5_interstitial10",
                "plug_screen"
            ) -> {
                val list = adsByPlacement.getOrPut(placementId) { mutableListOf() }
                list.removeAll(AdState::isExpired)
                // Returns early while a live entry exists, so at most one interstitial is held or
                // in flight per placement.
                if (list.size > 0) {
                    return
                }
                val entry = AdState.NativeAdEntry(placementId)
                list.add(entry)
                InterstitialAd.load(
                    context,
                    placementId,
                    AdRequest.Builder().build(),
                    InterstitialAdLoadListener(entry, placementId)
                )
            }

            in listOf(
                "banner_ad_close",
                "reward_item_list",
                "chapter_end",
                "h5_rewarded10",
                "check_in",
                "h5_rewarded1",
                "h5_rewarded2",
                "h5_rewarded3",
                "h5_rewarded4",
                "h5_rewarded5",
                "h5_rewarded6",
                "h5_rewarded7",
                "h5_rewarded8",
                "h5_rewarded9"
            ) -> (loadRewardedAd(placementId))

            else -> {
                // The placementId argument is not used here; for page "x" with a config {page "x",
                // type 2, id "r1"}, the rewarded load uses "r1".
                val rewardId = adConfigList.firstOrNull { it.page == page && it.type == 2 }
                    ?.id
                rewardId?.let { id ->
                    loadRewardedAd(id)
                }
            }
        }
    }

    /**
     * Whether a ready ad waits for [page]; nothing is taken from the cache.
     */
    fun isAdAvailable(page: String): Boolean {
        // A page with no placement, or a placement with no list, counts as unavailable.
        val placementId = placementByPage[page] ?: return false
        return adsByPlacement[placementId].orEmpty().any { it.isReady }
    }

    /**
     * Returns the most recently added ready entry for page, removing it from the cache only when
     * remove is true.
     */
    internal fun consumeAd(page: String, remove: Boolean): AdState? {
        val placementId = placementByPage[page]
        // A page with no placement, or an empty one, marks all three states FAILED, so any
        // observer waiting on a format sees the failure.
        if (placementId.isNullOrEmpty()) {
            rewardedState.value = LoadingState.FAILED
            bannerState.value = LoadingState.FAILED
            nativeState.value = LoadingState.FAILED
            return null
        }
        // A placement with no list gets a temporary list that is not put into the map.
        val list = adsByPlacement[placementId] ?: mutableListOf()
        list.removeAll(AdState::isExpired)
        // Searching from the end picks the newest ready entry; entries still loading or failed are
        // skipped.
        val result = list.lastOrNull { it.isReady }
        if (remove && result != null) {
            list.remove(result)
        }
        // Reloads only when nothing is left; with remove false and one ready entry, the list stays
        // non-empty and no load starts.
        if (list.isEmpty()) {
            loadAd(page, placementId)
        }
        return result
    }

    /**
     * Mirrors the interstitial branch: one live entry per placement, and rewardedState goes to
     * LOADING before the request.
     */
    private fun loadRewardedAd(
        placementId: String
    ) {
        val list = adsByPlacement.getOrPut(placementId) { mutableListOf() }
        list.removeAll(AdState::isExpired)
        if (list.size > 0) {
            return
        }
        val entry = AdState.InterstitialAdEntry(placementId)
        list.add(entry)
        rewardedState.value = LoadingState.LOADING
        RewardedAd.load(
            context,
            placementId,
            AdRequest.Builder().build(),
            RewardedLoadCallback(placementId, entry, this@AdManager)
        )
    }

    /**
     * Writes the load result into both the cached entry and the manager's rewardedState.
     */
    private class RewardedLoadCallback(
        placementId: String, private val rewarded: AdState.InterstitialAdEntry,
        private val manager: AdManager
    ) :
        RewardedAdLoadCallback() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            super.onAdFailedToLoad(error)
            // The failed entry stays in the list until it expires, and until then it blocks new
            // rewarded loads for this placement.
            rewarded.state = LoadingState.FAILED
            manager.rewardedState.value = LoadingState.FAILED
        }

        override fun onAdLoaded(ad: RewardedAd) {
            super.onAdLoaded(ad)
            // The loaded ad is stored on the entry, so consumeAd can hand it out once the state is
            // LOADED.
            rewarded.interstitialAd = ad
            val state = LoadingState.LOADED
            rewarded.state = state
            manager.rewardedState.value = state
        }
    }
}
