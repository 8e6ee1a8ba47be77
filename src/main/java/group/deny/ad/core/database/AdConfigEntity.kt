/*
 * Holds one stored ad_config row as fields that the Java DAO code reads directly. It converts the
 * row to the AdConfigData that the rest of the app uses.
 */
package group.deny.ad.core.database

import entity.AdConfigData

/**
 * Row of the ad_config table: the ad units of one placement for one user, with the page it is
 * shown on and when it was last shown there.
 */
data class AdConfigEntity(
    @JvmField val appId: String,
    @JvmField val userId: Int,
    @JvmField val bannerId: String,
    @JvmField val drawVideoId: String,
    @JvmField val endPageId: String,
    @JvmField val feedId: String,
    @JvmField val interstitialId: String,
    @JvmField val interstitialAutoShow: Boolean,
    @JvmField val nativeId: String,
    @JvmField var id: Long,
    @JvmField val rewardVideoId: String,
    @JvmField val splashAppId: Int,
    @JvmField val splashId: String,
    @JvmField val useGdt: Boolean,
    @JvmField val statusLocked: Boolean,
    @JvmField val songId: String,
    @JvmField val useAd: Boolean,
    @JvmField val page: String = "",
    @JvmField val showTime: Long = 0L,
    @JvmField val type: Int = 0,
    @JvmField val reward: Int = 0,
    @JvmField val advertisType: Int = 0
) {

    /**
     * Copies the ad settings and leaves out id, userId, page and showTime, which locate the row in
     * the table and record when it was shown.
     */
    fun toAdConfigData(): AdConfigData = AdConfigData(
        appId = appId,
        bannerId = bannerId,
        drawVideoId = drawVideoId,
        endPageId = endPageId,
        feedId = feedId,
        interstitialId = interstitialId,
        interstitialAutoShow = interstitialAutoShow,
        nativeId = nativeId,
        rewardVideoId = rewardVideoId,
        splashAppId = splashAppId,
        splashId = splashId,
        useGdt = useGdt,
        statusLocked = statusLocked,
        songId = songId,
        useAd = useAd,
        type = type,
        reward = reward,
        advertisType = advertisType
    )
}
