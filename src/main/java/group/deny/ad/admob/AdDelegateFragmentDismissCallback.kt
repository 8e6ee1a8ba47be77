package group.deny.ad.admob

import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Tells the hosts of [fragment] when the interstitial of [page] closes.
 */
internal class AdDelegateFragmentDismissCallback(
    private val fragment: AdDelegateFragment,
    private val page: String
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        fragment.notifyCallbacks(page)
    }
}
