package domain

/**
 * A reply in a feedback thread; islike is 1 when the user likes it.
 */
data class FeedDetailReply(
    val id: Int,
    val islike: Int,
    val like: Int,
    val thumb: String,
    val userid: Int
)
