/*
 * Records an interstitial load's outcome in its shared cache entry. Success stores the ad and
 * marks the entry LOADED; failure marks it FAILED and leaves any ad stored earlier in place.
 */
package group.deny.ad.admob

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Puts the result of an interstitial load into its cache [entry].
 */
internal class InterstitialAdLoadListener(
    private val entry: AdState.NativeAdEntry,
    private val placementId: String
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: InterstitialAd) {
        entry.nativeAd = ad
        entry.state = LoadingState.LOADED
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        entry.state = LoadingState.FAILED
    }
}
