package entity

/**
 * The ad units of one ad placement: the ids of each unit kind and the switches that go with them.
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
    val useAd: Boolean
)
