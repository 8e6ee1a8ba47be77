package api

import group.deny.ad.core.network.AdRewardModel
import group.deny.ad.core.network.AdsConfigsModel
import io.reactivex.Single

/**
 * The backend's ads service: the ad units of each placement (for a user or a guest) and the
 * reward for a watched ad. Its endpoints are not known (see services.ServiceProvider).
 */
interface AdsApi {

    fun getAdsConfigs(type: Int): Single<AdsConfigsModel>

    fun getGuestAdsConfigs(): Single<AdsConfigsModel>

    fun getRewardByAd(size: Int, type: Int): Single<AdRewardModel>
}
