/*
 * One discount ranking entry: coins and chapters reduced for a user on a date.
 */
package app.reader.model

data class DiscountRank(
        val reductionCoin: Int,
        val reductionChapter: Int,
        val date: String,
        val userId: Int,
        val siteId: Int,
        val userNick: String
)
