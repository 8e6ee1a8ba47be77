/*
 * Returns the cached book for bookId while its entity is fresh, and otherwise a network request
 * whose result goes through bookShelfFetchMapper. Freshness compares the entity's updateTime,
 * which is in seconds, against the repository's cacheDurationMillis. A failed request is handed to
 * bookShelfFallback together with the local entity.
 */
package com.elritix.data

import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.internal.operators.single.j_2
import java.util.concurrent.Callable

class BookShelfBookCallable(
    private val repository: BookShelfDataRepository,
    private val bookId: Int,
    private val isolatedOverlay: Boolean,
) : Callable<Any> {

    override fun call(): Any {
        val source = repository.source
        val entity = source.database.localDatabase.db.bookDao().getById(bookId)
        // The cached book is used while still fresh, unless a refresh is forced or it is marked dirty
        val useCache = entity != null &&
            System.currentTimeMillis() - entity.updateTime * 1000L <= repository.cacheDurationMillis &&
            !isolatedOverlay &&
            !entity.dirty
        if (useCache) {
            // Example: an updateTime of 2_000 seconds is 2_000_000 ms, so at 2_300_000 ms the age
            // is 300_000 ms and the cache is used if cacheDurationMillis is at least that.
            val singleCache = jd.t_2.f(entity!!)
            return j_2(singleCache, bookShelfCachedMapper)
        }

        val response = androidx.fragment.app.ErrorResolving.resolveErrors(source.network.bookApi.getBook(bookId))
        val mapped = j_2(response, bookShelfFetchMapper(repository))
        // The entity passed here is null when nothing was stored for this book.
        val resumed = SingleResumeNext(mapped, bookShelfFallback(entity))
        return j_2(resumed, bookShelfError)
    }
}
