/*
 * Holds one reward entry as immutable values; img is typed as an Int.
 */
package app.reader.model

data class RewardItem(
    val prize_id: Int,
    val desc: String,
    val value: Int,
    val coin_name: String,
    val img: Int
)
