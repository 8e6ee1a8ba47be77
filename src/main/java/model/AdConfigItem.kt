package model

/**
 * How one kind of ad is called: whether it may load ahead, its delay, its join key and how long
 * to wait for an ad to fill.
 */
data class AdConfigItem(
    val type: Int,
    val supportPreLoad: Boolean,
    val rDelay: Int,
    val joinKey: String,
    val waitTimeFillAd: Int
)
