/*
 * Pairs a reduction coin count with a date stored as an Int.
 */
package app.reader.model

data class DiscountReductionInfoDetail(
    val reductionCoin: Int,
    val date: Int
)
