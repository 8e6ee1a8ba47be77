package repository

import app.reader.model.ChapterReport
import app.reader.model.MessageResult
import io.reactivex.Single

/**
 * Reports on books and comments, and blocking a user.
 */
interface BookReportRepository {

    fun blockUser(blockUserId: String): Single<MessageResult>

    fun reportComment(page: Int, pageSize: Int): Single<ChapterReport>

    fun reportBook(bookId: Int, type: String): Single<MessageResult>
}
