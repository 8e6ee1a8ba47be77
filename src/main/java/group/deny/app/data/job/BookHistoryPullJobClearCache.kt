/*
 * Clears the book cache whenever invoked, ignoring the set of book ids it receives.
 */
package group.deny.app.data.job

import app.remote.BookApi

/**
 * @see BookHistoryPullJob
 */
internal class BookHistoryPullJobClearCache(private val repository: BookApi) : (Set<Int>) -> Unit {
    override fun invoke(it: Set<Int>) = repository.clearBookCache()
}
