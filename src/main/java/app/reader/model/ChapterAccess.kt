package app.reader.model

/**
 * What unlocking a chapter costs.
 */
data class ChapterAccess(
    val type: Int,
    val realPrice: Int,
    val originalPrice: Int,
    val discountPrice: Int,
    val dedicatedPremium: Int,
    val couponAmount: Int,
    val status: Int,
    val downloadStatus: Int
)
