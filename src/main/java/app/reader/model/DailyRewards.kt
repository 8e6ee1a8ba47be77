/*
 * Holds two non-null strings, reward and premiumName, compared by value.
 */
package app.reader.model

data class DailyRewards(
    val reward: String,
    val premiumName: String,
)
