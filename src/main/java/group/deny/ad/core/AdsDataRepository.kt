/*
 * Fetches a user's ad configuration from the ads API, mirrors it into a per-user database table
 * and exposes that table as Flowables. Every database write is followed by
 * RxStore.invalidate(TAG). The last fetch time is kept in MMKV under a key that includes the user
 * id, so switching users changes both the time and the rows seen.
 */
package group.deny.ad.core

import api.AdsApi
import com.tencent.mmkv.MMKV
import com.elritix.common.transform.RxStore
import com.elritix.common.transform.SingleErrorResolver
import entity.AdConfigData
import entity.AdRewardEntity
import entity.AdsConfigEntity
import group.deny.ad.core.database.AdConfigEntity
import io.reactivex.Flowable
import io.reactivex.Single

class AdsDataRepository(
    val dependencies: AdsDependencies,
) : AdsDataSource {

    /**
     * decodeLong returns 0 when nothing is stored for this user.
     */
    override fun getConfigUpdateTime(): Long {
        val key = "ads_config_update_time:" + dependencies.getUserId()
        return MMKV.defaultMMKV().decodeLong(key)
    }

    override fun recordPageView(page: String) {
        val userId = dependencies.getUserId()
        // Stamps the page's row with the current time; getPageConfigFlow reports this as
        // lastShowTime.
        dependencies.database.adsDatabase.appDatabase.adConfigDao()
            .updateShowTime(userId, System.currentTimeMillis(), page)
        RxStore.invalidate(TAG)
    }

    /**
     * rewardCallback runs on each successful response, before SingleErrorResolver and the mapping
     * to AdRewardEntity.
     */
    override fun fetchRewardByAd(size: Int, type: Int): Single<AdRewardEntity> {
        return (dependencies.api.service as AdsApi).getRewardByAd(size, type)
            .doOnSuccess {
                dependencies.rewardCallback?.invoke()
            }
            .compose(SingleErrorResolver())
            .map {
                AdRewardEntity(it.articleToken, it.coin, it.gameToken, it.isVip, it.ticket, it.unLockTicket)
            }
    }

    fun fetchAdsConfig(): Single<AdsConfigEntity> {
        val api = dependencies.api.service as AdsApi
        // An id above 0 fetches that user's configs. An id of 0 or less, including a null userId
        // read as 0, uses the guest endpoint.
        val result = if (dependencies.getUserId() > 0) {
            api.getAdsConfigs(0)
        } else {
            api.getGuestAdsConfigs()
        }
        return result
            .map { it.toAdsConfigEntity() }
            .doOnSuccess {
                setConfigUpdateTime(System.currentTimeMillis())
                val database = dependencies.database
                val userId = dependencies.getUserId()
                val adsDatabase = database.adsDatabase
                val saved = adsDatabase.appDatabase.adConfigDao().getByUser(userId)
                val entities = it.configs.map { (page, adConfig) ->
                    AdConfigEntity(
                        appId = adConfig.appId,
                        userId = userId,
                        bannerId = adConfig.bannerId,
                        drawVideoId = adConfig.drawVideoId,
                        endPageId = adConfig.endPageId,
                        feedId = adConfig.feedId,
                        interstitialId = adConfig.interstitialId,
                        interstitialAutoShow = adConfig.interstitialAutoShow,
                        nativeId = adConfig.nativeId,
                        id = 0L,
                        rewardVideoId = adConfig.rewardVideoId,
                        splashAppId = adConfig.splashAppId,
                        splashId = adConfig.splashId,
                        useGdt = adConfig.useGdt,
                        statusLocked = adConfig.statusLocked,
                        songId = adConfig.songId,
                        useAd = adConfig.useAd,
                        page = page,
                        type = adConfig.type,
                        reward = adConfig.reward,
                        advertisType = adConfig.advertisType
                    )
                }
                // Keep the row ids of configs that are already stored.
                for (entity in entities) {
                    // Rows are matched on page, which is unique per config. The first stored match
                    // wins, and unmatched entries keep id 0.
                    val old = saved.firstOrNull { stored ->
                        stored.page == entity.page && entities.none { other -> other.id == stored.id }
                    }
                    // Example: the stored rows are id 5 for home_banner and id 7 for
                    // reader_bottom, and the fetch returns home_banner and splash. home_banner
                    // takes id 5 and splash keeps 0. The none check stops an id already carried by
                    // a fetched entity from being given out again.
                    if (old != null) {
                        entity.id = old.id
                    }
                }
                val appDatabase = adsDatabase.appDatabase
                // Delete then insertAll replaces the user's rows wholesale, so pages missing from
                // the response disappear.
                appDatabase.adConfigDao().deleteByUser(userId)
                appDatabase.adConfigDao().insertAll(entities)
                RxStore.invalidate(TAG)
            }
            .doOnError {
                // On a failed fetch, stored rows are dropped only if the first one has splashAppId
                // 0 or less; otherwise the old configs stay in use. doOnError does not stop the
                // error from reaching the subscriber.
                val database = dependencies.database
                val userId = dependencies.getUserId()
                val saved = database.adsDatabase.appDatabase.adConfigDao().getByUser(userId)
                if (saved.isNotEmpty() && saved[0].splashAppId <= 0) {
                    database.adsDatabase.appDatabase.adConfigDao().deleteByUser(userId)
                    RxStore.invalidate(TAG)
                }
            }
    }

    fun getAllConfigFlow(): Flowable<List<AdConfigData>> {
        // The user id is passed as a lambda, not as a value.
        return dependencies.database.configsFlow { dependencies.getUserId() }
            .map { it.map { entity -> entity.toAdConfigData() } }
    }

    /**
     * The stored configs that name a page, as the per-page configs the ad manager loads from: the
     * unit of the page's ad kind, the last show time, and no shows left when ads are off.
     */
    fun getPageConfigFlow(): Flowable<List<app.reader.model.AdConfig>> {
        return dependencies.database.configsFlow { dependencies.getUserId() }
            .map { rows -> rows.filter { it.page.isNotEmpty() }.map { it.toPageConfig() } }
    }

    private fun AdConfigEntity.toPageConfig(): app.reader.model.AdConfig {
        // The first matching rule wins. "x_banner" and "reader_bottom" give bannerId, "x_native"
        // gives nativeId, "h5_interstitial_x" and "plug_screen" give interstitialId, and any other
        // page gives rewardVideoId. "h5_interstitial_banner" gets bannerId because the banner
        // check comes first.
        val unitId = when {
            page.endsWith("_banner") || page == "reader_bottom" -> bannerId
            page.endsWith("_native") -> nativeId
            page.startsWith("h5_interstitial") || page == "plug_screen" -> interstitialId
            else -> rewardVideoId
        }
        return app.reader.model.AdConfig(
            id = unitId,
            page = page,
            showNum = if (useAd) -1 else 0,
            lastShowTime = showTime,
            type = type,
            reward = reward,
            advertisType = advertisType
        )
    }

    /**
     * This uses the same per-user key as getConfigUpdateTime; before a user id is set, the time is
     * written under user 0.
     */
    fun setConfigUpdateTime(time: Long) {
        val key = "ads_config_update_time:" + dependencies.getUserId()
        MMKV.defaultMMKV().encode(key, time)
    }

    companion object {

        /**
         * The RxStore key invalidated by every write in this file and in AdConfigSaver.
         */
        internal const val TAG = "ads"

    }

}
