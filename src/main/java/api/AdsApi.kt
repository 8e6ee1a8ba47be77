package api

import group.deny.ad.core.network.AdRewardModel
import group.deny.ad.core.network.AdsConfigsModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The backend's ads service: the ad units of each placement (for a user or a guest) and the
 * reward for a watched ad.
 */
interface AdsApi {

    @GET("v1/ads.config")
    fun getAdsConfigs(@Query("type") type: Int): Single<AdsConfigsModel>

    @GET("v1/ads.config")
    fun getGuestAdsConfigs(): Single<AdsConfigsModel>

    /**
     * The reward of a watched ad: [size] of the reward of the placements of [type].
     */
    @GET("v1/ads.reward")
    fun getRewardByAd(@Query("size") size: Int, @Query("type") type: Int): Single<AdRewardModel>
}
