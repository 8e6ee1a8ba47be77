/*
 * Chooses where a chapter's detail comes from: the cache alone, the network alone, or the network
 * with the cached item as fallback; each branch returns a Single, typed as Any.
 */
package com.elritix.data

import io.reactivex.Single
import java.util.concurrent.Callable

internal class ChapterDetailCallable(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int,
    private val skipCacheCheck: Boolean,
    private val paid: Boolean,
    private val callback: Boolean,
) : Callable<Any> {
    private val preview = false

    override fun call(): Any {
        val sources = repository.sources
        val item = sources.cache.readChapterDetail(bookId, chapterId)

        val onSuccess =
            ChapterDetailSuccessHandler(callback, repository, bookId)
        val network = sources.network
        // A missing item, or one with status 1 when skipCacheCheck is set, is fetched with no
        // fallback, so network errors reach the caller.
        return if (item == null || (skipCacheCheck && item.status == 1)) {
            network.getChapterDetail(bookId, chapterId, preview, paid)
                .doOnSuccess(ChapterDetailFetchHandler(onSuccess))
                .map(ChapterDetailRetryMapper())
                .map(ChapterDetailFallbackMapper())
        } else if (item.content == null) {
            // When the cached content is null, a failed fetch yields the cached item instead,
            // which then still passes through the final mapper.
            network.getChapterDetail(bookId, chapterId, preview, paid)
                .doOnSuccess(ChapterDetailStoreMapper(onSuccess))
                .map(ChapterDetailRefreshMapper())
                .onErrorReturnItem(item)
                .map(ChapterDetailFinishMapper())
        } else {
            Single.just(item)
                .map(ChapterDetailCacheMapper())
        }
    }
}
