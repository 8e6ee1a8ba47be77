/*
 * Does the same lookup as the history variant but passes true as the flag. The set becomes an int
 * array in iteration order.
 */
package group.deny.app.data.job

import io.reactivex.Single
import app.remote.BookApi

/**
 * @see BookshelfPullJob
 */
internal class BookshelfPullJobGetBookIds(private val repository: BookApi) : (Set<Int>) -> Single<out List<Int>> {

    override fun invoke(it: Set<Int>) = repository.getBookIds(it.toIntArray(), true)
}
