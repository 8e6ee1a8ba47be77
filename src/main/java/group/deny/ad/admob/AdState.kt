/*
 * Tracks whether a cached ad is loading, loaded or failed, and how old it is, with one subclass
 * per ad slot to hold that slot's SDK object. Every entry starts as LOADING, timed from
 * elapsedRealtime, so its age does not change when the wall clock is reset.
 */
package group.deny.ad.admob

import android.os.SystemClock
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import java.util.concurrent.TimeUnit

abstract class AdState(var state: LoadingState, val loadTime: Long) {

    // A loaded ad is treated as stale 50 minutes after it was requested.
    val isExpired: Boolean
        get() = SystemClock.elapsedRealtime() - loadTime > TimeUnit.MINUTES.toMillis(50) || state == LoadingState.FAILED

    /**
     * This is not the inverse of isExpired: a LOADING entry under 50 minutes old is neither ready
     * nor expired.
     */
    val isReady: Boolean
        get() = (SystemClock.elapsedRealtime() - loadTime <= TimeUnit.MINUTES.toMillis(50)) &&
                state == LoadingState.LOADED

    class NativeAdEntry(id: String) : AdState(LoadingState.LOADING, SystemClock.elapsedRealtime()) {

        var nativeAd: InterstitialAd? = null

    }

    class SplashAdEntry(id: String) : AdState(LoadingState.LOADING, SystemClock.elapsedRealtime()) {

        var splashAd: NativeAd? = null

    }

    class InterstitialAdEntry(id: String) : AdState(LoadingState.LOADING, SystemClock.elapsedRealtime()) {

        var interstitialAd: RewardedAd? = null

    }

    class BannerAdEntry(id: String) : AdState(LoadingState.LOADING, SystemClock.elapsedRealtime()) {

        var adView: AdView? = null
    }

}
