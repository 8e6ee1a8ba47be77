package repository

import app.reader.model.MessageResult
import app.reader.model.PaginatedResult
import entity.Comment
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

    /**
     * One page of the comments on [bookId] from [offset] on, in [order]; [listType], [commentType]
     * and [chapterId] narrow the list as the backend's comment list does.
     */
    fun fetchComments(bookId: Int, offset: Int, order: Int, listType: Int, commentType: Int?, chapterId: Int?): Single<PaginatedResult<Comment>>

    /**
     * One page of the comments on a chapter of [bookId] from [offset] on, of [commentType], at
     * [whatParagraph] for paragraph comments.
     */
    fun getComments(bookId: Int, offset: Int, listType: Int, chapterId: Int?, commentType: Int?, whatParagraph: Int?): Single<PaginatedResult<Comment>>
}
