package app.remote

import data.ChapterReportSingle
import app.reader.model.ChapterReport
import app.reader.model.MessageResult

interface CommentApi {
    /**
     * Takes bookId as a String, while the other calls take Int.
     */
    fun getCommentsByBook(bookId: String): ChapterReportSingle<MessageResult>
    fun getCommentList(bookId: Int, page: Int): ChapterReportSingle<ChapterReport>
    fun postComment(bookId: Int, content: String): ChapterReportSingle<*>
}
