package group.deny.ad.admob

import com.google.android.gms.ads.nativead.NativeAd

/**
 * Keeps a loaded native ad in its cache [entry] and reports it in the manager's native state.
 */
internal class NativeAdLoadedListener(
    private val manager: AdManager,
    private val entry: AdState.SplashAdEntry,
    private val placementId: String
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(ad: NativeAd) {
        entry.splashAd = ad
        entry.state = LoadingState.LOADED
        manager.nativeState.value = LoadingState.LOADED
    }
}
