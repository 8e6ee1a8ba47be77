/*
 * Builds a reactive result for one book on each call: task type 0 yields the book itself, and any
 * other type yields its chapter list. Each path first reads local storage and returns the cached
 * data directly when that is allowed. Otherwise it requests the network and attaches the mapper
 * and fallback functions named below. Setting isolatedOverlay skips both caches.
 */
package com.elritix.data

import mapper.ActOperationMapper
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.j_2
import java.io.IOException
import java.util.concurrent.Callable

class BookFetchCallable(
    private val bookId: Int,
    private val taskType: Int,
    private val repository: BookDataRepository,
    private val isolatedOverlay: Boolean,
) : Callable<Any> {

    @Throws(IOException::class)
    override fun call(): Any {
        val sources = repository.sources
        return when (this.taskType) {
            0 -> {
                val entity = sources.database.localDatabase.db.bookDao().getById(this.bookId)
                // The cached book is used while still fresh, unless a refresh is forced or it is marked dirty
                val useCache = entity != null &&
                    System.currentTimeMillis() - entity.updateTime * 1000L <= this.repository.cacheDuration &&
                    !isolatedOverlay &&
                    !entity.dirty
                // Example: an updateTime of 1_000 seconds becomes 1_000_000 ms, so at a current
                // time of 1_400_000 ms the age is 400_000 ms, and a cacheDuration of 600_000 keeps
                // the cached entity.
                if (useCache) {
                    val singleCache = jd.t_2.f(entity!!)
                    j_2(singleCache, bookFetchCached)
                } else {
                    val response = androidx.fragment.app.ErrorResolving.resolveErrors(sources.network.bookApi.getBook(this.bookId))
                    val mapped = j_2(response, bookFetchFallback(this.repository))
                    // SingleResumeNext hands a failure to bookFetchCacheStore together with the
                    // local entity, which is null when no book row was stored.
                    val resumed = SingleResumeNext(mapped, bookFetchCacheStore(entity))
                    j_2(resumed, bookFetchError)
                }
            }
            else -> {
                val entityList = sources.cacheStore.getChapterList(this.bookId) ?: emptyList()
                // Unlike the book path, cached chapters are reused without any age check. A
                // missing list counts as empty, so that case always goes to the network.
                val useChapterCache = !isolatedOverlay && entityList.isNotEmpty()
                if (useChapterCache) {
                    val list = entityList.map { entity -> ActOperationMapper.mapChapter(entity, this.bookId) }
                    jd.t_2.f(list)
                } else {
                    val catalog = androidx.fragment.app.ErrorResolving.resolveErrors(
                        sources.network.bookApi.getBookCatalog(this.bookId, 0, null)
                    )
                    val saved = d_2(catalog, bookCatalogMapper(this.repository, this.bookId))
                    val mapped = j_2(saved, bookCatalogError(this.bookId))
                    // The possibly empty local list goes to the fallback that is used when the
                    // catalog request fails.
                    SingleResumeNext(mapped, bookCatalogFallback(entityList, this.bookId))
                }
            }
        }
    }
}
