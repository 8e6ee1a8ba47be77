package services

import api.AdsApi
import com.elritix.common.network.NetworkClient
import group.deny.ad.core.network.AdRewardModel
import group.deny.ad.core.network.AdsConfigsModel
import io.reactivex.Single

/**
 * Hands out the backend service of [kind] (4: ads). The ads service is a stand-in (its endpoints
 * are not known, and no ad network runs here): it configures no ad unit for any placement, and a
 * reward asked for an ad ends in an error.
 */
class ServiceProvider(val networkClient: NetworkClient, val kind: Int) {

    val service: Any = when (kind) {
        4 -> NoEndpointAdsApi
        else -> throw IllegalArgumentException("no service of kind $kind")
    }

    private object NoEndpointAdsApi : AdsApi {

        override fun getAdsConfigs(type: Int): Single<AdsConfigsModel> = Single.just(AdsConfigsModel())

        override fun getGuestAdsConfigs(): Single<AdsConfigsModel> = Single.just(AdsConfigsModel())

        override fun getRewardByAd(size: Int, type: Int): Single<AdRewardModel> = unknown()

        private fun <T> unknown(): Single<T> =
            Single.error(UnsupportedOperationException("the ads endpoints are not known"))
    }
}
