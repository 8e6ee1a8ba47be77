package ab

/**
 * Row of the comment_like table: whether the comment with this id is liked.
 */
data class CommentLike(
    @JvmField val id: Int,
    @JvmField val like: Boolean
)
