package entity

/**
 * The ad units of one ad placement: the ids of each unit kind and the switches that go with them;
 * [type] is the kind of ad (2: a rewarded one), [advertisType] its form (1 or 2 can be tapped on
 * the rewards page) and [reward] what one watched ad gives.
 */
data class AdConfigData(
    val appId: String,
    val bannerId: String,
    val drawVideoId: String,
    val endPageId: String,
    val feedId: String,
    val interstitialId: String,
    val interstitialAutoShow: Boolean,
    val nativeId: String,
    val rewardVideoId: String,
    val splashAppId: Int,
    val splashId: String,
    val useGdt: Boolean,
    val statusLocked: Boolean,
    val songId: String,
    val useAd: Boolean,
    val type: Int = 0,
    val reward: Int = 0,
    val advertisType: Int = 0
)
