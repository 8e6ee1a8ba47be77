/*
 * Exposes recommendation queries over sources.network.api, most passed through resolveError and a
 * mapper, with a missing page, user id or genre defaulting to the section stored in cacheStore.
 * Two methods are cache-first Flowables built from emitter classes that read stored JSON and
 * refresh it.
 */
package com.elritix.data

import com.elritix.common.transform.resolveError
import domain.RecommendDataSource
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RecommendRepository(
    val sources: ApiComponent,
) : RecommendDataSource {
    /**
     * Freshness window used by RecommendCacheTask, in milliseconds; 1800000 is 30 minutes.
     */
    val cacheDuration = 1800000L
    private val cacheTtlMillis = TimeUnit.SECONDS.toMillis(0)

    override fun getBookHotList(bookId: Int, size: Int?) =
        sources.network.api.fetchHotBooks(bookId, size).resolveError()
            .map(RecommendRepositoryGetBookHotList1)

    override fun getRecommend(page: Int?, size: Int?) =
        sources.network.api.fetchRecommend(
            "init_bookshelf",
            page ?: sources.cacheStore.getSection(),
            size
        ).resolveError()
            .map(RecommendRepositoryGetRecommend1)

    override fun getBookStoreMore(id: String, userId: Int?) =
        sources.network.api.fetchMoreRecommend(id, userId ?: sources.cacheStore.getSection()).resolveError()
            .map(RecommendRepositoryGetBookStoreMore1)

    /**
     * Maps the raw response once before resolveError and once after.
     */
    override fun getEndPageBooks(
        userId: Int,
        bookId: Int,
        chapterIndex: Int?,
        size: Int?,
    ) = sources.network.api.fetchRecommendWithContent("book_end", userId, bookId, chapterIndex, size)
        .map(RecommendRepositoryGetEndPageBooks1)
        .resolveError()
        .map(RecommendRepositoryGetEndPageBooks2)

    /**
     * The parameter named length is used as the genre id, defaulting to the stored section.
     */
    override fun getNewGenre(length: Int?) =
        Flowable.create(
            NewGenreEmitter(this, length ?: sources.cacheStore.getSection()),
            BackpressureStrategy.BUFFER
        ).map(RecommendRepositoryGetNewGenre2)

    /**
     * userId is passed as the page of RecommendCacheTask, and the cache reads run on the io
     * scheduler.
     */
    fun getRecommendWithCache(
        appPage: String,
        userId: Int?,
        size: Int?,
    ) = Flowable.create(RecommendCacheTask(userId, this, appPage, size), BackpressureStrategy.BUFFER)
        .subscribeOn(Schedulers.io())
        .map(RecommendRepositoryGetRecommendWithCache2)

    /**
     * Chains filter, map and flatMapSingle, then a success side effect, and drops the value, so
     * callers see only completion or an error.
     */
    fun initBookLibrary(): Completable {
        val id = sources.cacheStore.getSection()
        return sources.network.api.fetchRecommend("init_bookshelf", id, null)
            .filter(RecommendRepositoryInitBookLibrary1)
            .map(RecommendRepositoryInitBookLibrary2)
            .flatMapSingle(RecommendRepositoryInitBookLibrary3(this))
            .doOnSuccess(RecommendRepositoryInitBookLibrary4(this))
            .ignoreElement()
    }
}
