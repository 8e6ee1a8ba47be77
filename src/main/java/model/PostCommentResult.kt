package model

import entity.Comment

/**
 * The answer to a posted comment; comment is null when the response carries none.
 */
data class PostCommentResult(
    val id: Int,
    val message: String,
    val comment: Comment?
)
