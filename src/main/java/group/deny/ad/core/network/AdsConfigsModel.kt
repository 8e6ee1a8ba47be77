package group.deny.ad.core.network

import com.squareup.moshi.Json
import entity.AdConfigData
import entity.AdsConfigEntity

/**
 * The ads service's answer: the ad units of each placement, keyed by placement.
 */
data class AdsConfigsModel(
    @Json(name = "configs")
    val configs: Map<String, AdConfigData> = emptyMap()
) {

    fun toAdsConfigEntity(): AdsConfigEntity = AdsConfigEntity(configs)
}
