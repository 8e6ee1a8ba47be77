package model

/**
 * The app's ad settings: their version id and how each kind of ad is called.
 */
data class AdsConfig(
    val id: Long,
    val adsCallActions: List<AdConfigItem>
)
