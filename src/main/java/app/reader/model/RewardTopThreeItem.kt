package app.reader.model

/**
 * One of a book's top three rewarders; head is the avatar URL.
 */
data class RewardTopThreeItem(
    val userId: Int,
    val rewardNum: Int,
    val name: String,
    val head: String
)
