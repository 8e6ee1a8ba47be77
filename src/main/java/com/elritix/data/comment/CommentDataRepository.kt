package com.elritix.data.comment

import androidx.activity.ToastAndModelHelpers
import app.reader.model.MessageResult
import app.reader.model.PaginatedResult
import entity.Comment
import q6.toComment
import com.elritix.common.transform.resolveError
import io.reactivex.Single
import repository.CommentRepository
import tracking.CommentStore

/**
 * Votes on and removes comments through the backend's comment service. A vote is kept in the
 * comment database as soon as it is sent, so the list shows it before the backend answers.
 */
class CommentDataRepository(val dataSource: CommentStore) : CommentRepository {

    /** The vote goes out as type "1", taking it back as type "0". */
    override fun voteComment(commentId: Int, vote: Boolean): Single<MessageResult> =
        dataSource.api.voteComment(commentId, if (vote) "1" else "0")
            .doOnSubscribe(CommentLikeOnSubscribe(this, commentId, vote))
            .resolveError()
            .map(SubmitCommentLikeMapper)

    override fun removeComment(commentId: Int): Single<MessageResult> =
        dataSource.api.deleteComment(commentId)
            .resolveError()
            .map(DeleteCommentMapper)

    override fun fetchComments(bookId: Int, offset: Int, order: Int, listType: Int, commentType: Int?, chapterId: Int?): Single<PaginatedResult<Comment>> =
        dataSource.api.getCommentList(bookId, commentType, listType, offset, PAGE_SIZE, chapterId, null, 1, order, null)
            .resolveError()
            .map { page -> ToastAndModelHelpers.toPaginatedResult(page) { page.data.map { it.toComment() } } }

    /** Posts a comment of [type] on the book, chapter or paragraph (0 when on the whole chapter). */
    fun postComment(type: Int, content: String, bookId: Int, chapterId: Int, paragraphIndex: Int): Single<app.reader.model.CommentResult> =
        dataSource.api.postComment(com.elritix.data.comment.network.model.CommentPostModel(type, content, bookId, chapterId, paragraphIndex))
            .resolveError()
            .map(SendCommentResultMapper)

    override fun getComments(bookId: Int, offset: Int, listType: Int, chapterId: Int?, commentType: Int?, whatParagraph: Int?): Single<PaginatedResult<Comment>> =
        dataSource.api.getCommentList(bookId, commentType, listType, offset, PAGE_SIZE, chapterId, whatParagraph, 1, 0, null)
            .resolveError()
            .map { page -> ToastAndModelHelpers.toPaginatedResult(page) { page.data.map { it.toComment() } } }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
