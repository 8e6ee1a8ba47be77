package app.comment2

import ab.CommentLike

/**
 * The likes the user gave to comments, kept in the comment database.
 */
interface CommentLikeDao {
    fun insert(commentLike: CommentLike)

    fun getById(id: Int): CommentLike?

    /** Forgets the like stored for the comment [id]. */
    fun delete(id: Int)
}
