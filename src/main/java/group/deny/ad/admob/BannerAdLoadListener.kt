package group.deny.ad.admob

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * Puts the result of a banner load into its cache [entry] and the manager's banner state.
 */
internal class BannerAdLoadListener(
    private val placementId: String,
    private val entry: AdState.BannerAdEntry,
    private val adView: AdView,
    private val manager: AdManager
) : AdListener() {

    override fun onAdLoaded() {
        entry.adView = adView
        entry.state = LoadingState.LOADED
        manager.bannerState.value = LoadingState.LOADED
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // The failed entry counts as expired, so the next request for placementId loads again.
        entry.state = LoadingState.FAILED
        manager.bannerState.value = LoadingState.FAILED
    }
}
