package entity

/**
 * A comment as the comment lists show it. createTime is in seconds; likeState is 1 while the
 * user likes the comment, and isVoting is set while a vote is being sent.
 */
data class Comment(
    val id: Int,
    val userId: Int,
    val userName: String,
    val avatar: String,
    val content: String,
    val createTime: Long,
    var likeCount: Int,
    var likeState: Int,
    val top: Int,
    val isAuthor: Boolean,
    val vipStatus: Int,
    val vipType: Int,
    val replies: List<Comment>?
) {
    var isVoting: Boolean = false

    var isVoted: Boolean = false

    val isLiked: Boolean
        get() = likeState == 1

    /** The same as avatar, under the name the book comment list reads. */
    val avatarUrl: String
        get() = avatar

    /** The same as top, under the name the book comment list reads: 1 for a pinned comment. */
    val topFlag: Int
        get() = top

    companion object {
        /**
         * The comment that a vote answered, as a new item of the list: the view model has already
         * set its like state and count, so the list sees the item change and binds it again.
         */
        fun updateVote(comment: Comment): Comment = comment.copy().also { it.isVoted = comment.isVoted }
    }
}
