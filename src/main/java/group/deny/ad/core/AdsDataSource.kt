/*
 * Contract for reading the config update time, recording page views and requesting ad rewards.
 */
package group.deny.ad.core

import entity.AdRewardEntity
import io.reactivex.Single

interface AdsDataSource {

    fun getConfigUpdateTime(): Long

    fun recordPageView(page: String)

    fun fetchRewardByAd(size: Int, type: Int): Single<AdRewardEntity>

}
