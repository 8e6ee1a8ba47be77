/*
 * Turns any incoming message result into a fetch of the default books, discarding the message
 * itself. The returned Single yields a set of ids.
 */
package group.deny.app.data.job

import io.reactivex.Single
import app.reader.model.MessageResult
import app.remote.BookApi

/**
 * @see BookHistoryPullJob
 */
internal class BookHistoryPullJobFetchDefaultBooks(private val repository: BookApi) : (MessageResult) -> Single<out Set<Int>> {

    override fun invoke(it: MessageResult) = repository.fetchDefaultBooks()
}
