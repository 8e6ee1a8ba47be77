package xb

import entity.Comment

/** A book's comments with the replies sent beside them. */
data class CommentListResult(
    val comments: List<Comment>?,
    val reply: List<Comment>?
)
