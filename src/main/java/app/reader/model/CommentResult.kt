package app.reader.model

import entity.Comment

/**
 * The backend's answer to a posted comment: its [message], and the [comment] as it was saved,
 * when the backend sends it back.
 */
data class CommentResult(
    val id: Int,
    val message: String,
    val comment: Comment?
)
