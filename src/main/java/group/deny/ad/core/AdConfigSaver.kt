/*
 * Replaces a user's stored ad config rows with the configs of an AdsConfigEntity and stamps the
 * update time. The repository supplies the DAO, the user id and the RxStore tag that readers of
 * these rows are keyed on.
 */
package group.deny.ad.core

import com.elritix.common.transform.RxStore
import entity.AdsConfigEntity
import group.deny.ad.core.database.AdConfigEntity

private class AdConfigSaver(
    private val adsDataRepository: AdsDataRepository,
    private val oldUserId: Int
) : (AdsConfigEntity) -> Unit {

    override fun invoke(it: AdsConfigEntity) {
        // The time is stamped before any database work, so it is recorded even if a delete or
        // insert throws.
        adsDataRepository.setConfigUpdateTime(System.currentTimeMillis())
        val dependencies = adsDataRepository.dependencies
        // An oldUserId of -1 deletes the current user's rows; any other value deletes that user's
        // rows.
        val userId = if (oldUserId == -1) dependencies.getUserId() else oldUserId
        dependencies.database.adsDatabase.appDatabase.adConfigDao().deleteByUser(userId)
        RxStore.invalidate(AdsDataRepository.TAG)
        // Each config becomes a new row with id 0 under the current user, even when oldUserId
        // picked other rows to delete. The tag is invalidated after every insert.
        it.configs.values.map { itt ->
            val entity = AdConfigEntity(
                appId = itt.appId,
                userId = dependencies.getUserId(),
                bannerId = itt.bannerId,
                drawVideoId = itt.drawVideoId,
                endPageId = itt.endPageId,
                feedId = itt.feedId,
                interstitialId = itt.interstitialId,
                interstitialAutoShow = itt.interstitialAutoShow,
                nativeId = itt.nativeId,
                id = 0L,
                rewardVideoId = itt.rewardVideoId,
                splashAppId = itt.splashAppId,
                splashId = itt.splashId,
                useGdt = itt.useGdt,
                statusLocked = itt.statusLocked,
                songId = itt.songId,
                useAd = itt.useAd
            )
            dependencies.database.adsDatabase.appDatabase.adConfigDao().insert(entity)
            RxStore.invalidate(AdsDataRepository.TAG)
        }
    }

}
