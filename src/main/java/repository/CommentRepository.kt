package repository

import app.reader.model.MessageResult
import io.reactivex.Single

/**
 * Votes on and removal of comments.
 */
interface CommentRepository {

    /**
     * vote is true to vote for the comment, false to take the vote back.
     */
    fun voteComment(commentId: Int, vote: Boolean): Single<MessageResult>

    fun removeComment(commentId: Int): Single<MessageResult>
}
