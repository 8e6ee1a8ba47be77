package app.reader.model

/**
 * The fan ranking with the current user's own place and amount.
 */
data class FanRankList(
    val ranks: List<BookReward>,
    val myRanking: Int,
    val myNum: Int
) {
    /** The ranking's entries, as the fan screens read them. */
    val list: List<BookReward> get() = ranks
}
