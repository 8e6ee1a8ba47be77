package group.deny.ad.admob

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Tells the hosts of [fragment] when the rewarded ad of [page] closes, or could not be shown, so
 * they go on and may ask for the next one.
 */
internal class AdDelegateFragmentRetryCallback(
    private val fragment: AdDelegateFragment,
    private val page: String
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        fragment.notifyCallbacks(page)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        fragment.notifyCallbacks(page)
    }
}
