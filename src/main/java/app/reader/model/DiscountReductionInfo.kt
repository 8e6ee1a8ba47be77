/*
 * Sums reduction totals and keeps a ranked list of per-date details.
 */
package app.reader.model

/**
 * Every field has a default, so a no-argument instance gives zeros and an empty discountRank.
 */
data class DiscountReductionInfo(
    val totalReductionCoin: Int = 0,
    val totalReductionChapter: Int = 0,
    val total: Int = 0,
    val discountRank: List<DiscountReductionInfoDetail> = listOf()
)
