/*
 * Converts the received id set to an int array and asks the repository for book ids, passing false
 * as the flag.
 */
package group.deny.app.data.job

import io.reactivex.Single
import app.remote.BookApi

/**
 * @see BookHistoryPullJob
 */
internal class BookHistoryPullJobGetBookIds(private val repository: BookApi) : (Set<Int>) -> Single<out List<Int>> {

    override fun invoke(it: Set<Int>) = repository.getBookIds(it.toIntArray(), false)
}
