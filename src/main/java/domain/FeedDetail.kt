package domain

/**
 * One entry of a feedback thread: the reply and the user who wrote it, either may be missing.
 */
data class FeedDetail(
    val cmt: FeedDetailReply?,
    val user: User?
)
