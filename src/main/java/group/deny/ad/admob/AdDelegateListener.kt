package group.deny.ad.admob

import app.reader.model.AdConfig

/**
 * What a host of [AdDelegateFragment] hears about its ad pages.
 */
interface AdDelegateListener {

    /**
     * A full-screen ad of [page] was shown; [index] is the count the host acts on.
     */
    fun onAdShown(page: String, index: Int)

    /**
     * A full-screen ad of [page] was closed.
     */
    fun onAdPositionChanged(page: String)

    /**
     * State of the native ads.
     */
    fun onAdViewStateChanged(loadingState: LoadingState)

    /**
     * State of the banner ads.
     */
    fun onAdMediaStateChanged(loadingState: LoadingState)

    /**
     * State of the rewarded ads.
     */
    fun onLoadingStateChanged(loadingState: LoadingState)

    /**
     * The ad configs by page, each time they are loaded.
     */
    fun onAdConfigsLoaded(configs: Map<String, AdConfig>)

    /**
     * The backend granted [amount] for watching the rewarded ad of [page].
     */
    fun onAdRewarded(page: String, amount: Int) {
    }
}
