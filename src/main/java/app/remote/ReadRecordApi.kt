/*
 * Declares a read-record query that returns MessageResult, and a setter for a nullable read token.
 */
package app.remote

import io.reactivex.Single
import app.reader.model.MessageResult

interface ReadRecordApi {
    fun getReadRecord(bookId: Int, chapterId: Int, position: Int, start: String, end: String): Single<MessageResult>
    fun setReadToken(token: String?)
}
