package group.deny.ad.admob

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Marks the cache [entry] of a native ad request failed when nothing loaded.
 */
internal class AdFailedLoadListener(
    private val manager: AdManager,
    private val entry: AdState.SplashAdEntry,
    private val placementId: String
) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        entry.state = LoadingState.FAILED
        manager.nativeState.value = LoadingState.FAILED
    }
}
