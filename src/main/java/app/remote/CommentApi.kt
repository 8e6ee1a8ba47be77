/*
 * Declares comment calls; bookId is a String for getCommentsByBook but an Int for the list and
 * post calls.
 */
package app.remote

import io.reactivex.Single
import app.reader.model.ChapterReport
import app.reader.model.MessageResult

interface CommentApi {
    fun getCommentsByBook(bookId: String): Single<MessageResult>
    fun getCommentList(bookId: Int, page: Int): Single<ChapterReport>
    fun postComment(bookId: Int, content: String): Single<*>
}
