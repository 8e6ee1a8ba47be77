/*
 * Clears the book cache once a message result arrives, no matter what that result contains.
 */
package group.deny.app.data.job

import app.reader.model.MessageResult
import app.remote.BookApi

/**
 * @see BookHistoryPushJob
 */
internal class BookHistoryPushJobClearCache(private val repository: BookApi) : (MessageResult) -> Unit {

    override fun invoke(messageResult: MessageResult) = repository.clearBookCache()
}
