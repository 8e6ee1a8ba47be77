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
     * 1800000 ms is 30 minutes, the freshness window RecommendCacheTask applies to cached
     * recommendations.
     */
    val cacheDuration = 1800000L
    private val cacheTtlMillis = TimeUnit.SECONDS.toMillis(0)

    override fun getBookHotList(bookId: Int, size: Int?) =
        sources.network.api.getBookHotList(bookId, size).resolveError()
            .map(HotListMapper())

    override fun getRecommend(page: Int?, size: Int?) =
        sources.network.api.getRecommend(
            "init_bookshelf",
            page ?: sources.cache.defaultUserId(),
            size
        ).resolveError()
            .map(RecommendMapper())

    override fun getBookStoreMore(id: String, userId: Int?) =
        sources.network.api.getBookStoreMore(id, userId ?: sources.cache.defaultUserId()).resolveError()
            .map(StoreMoreMapper())

    override fun getEndPageBooks(
        userId: Int,
        bookId: Int,
        chapterIndex: Int?,
        size: Int?,
    ) = sources.network.api.getEndPageBooks("book_end", userId, bookId, chapterIndex, size)
        .map(EndPageListMapper())
        .resolveError()
        .map(EndPageMapper())

    /**
     * length is passed to NewGenreEmitter as its genreId. When null, defaultUserId() is used
     * instead.
     */
    override fun getNewGenre(length: Int?) =
        Flowable.create(
            NewGenreEmitter(this, length ?: sources.cache.defaultUserId()),
            BackpressureStrategy.BUFFER
        ).map(NewGenreMapper())

    /**
     * The stream emits cached books, then network results. It subscribes on io because the cache
     * is read synchronously inside subscribe.
     */
    fun getRecommendWithCache(
        appPage: String,
        userId: Int?,
        size: Int?,
    ) = Flowable.create(RecommendCacheTask(userId, this, appPage, size), BackpressureStrategy.BUFFER)
        .subscribeOn(Schedulers.io())
        .map(RecommendWithCacheMapper())

    /**
     * If InitBookLibraryFilter rejects the response, this completes without loading or saving
     * anything.
     */
    fun initBookLibrary(): Completable {
        val id = sources.cache.defaultUserId()
        return sources.network.api.getRecommend("init_bookshelf", id, null)
            .filter(InitBookLibraryFilter())
            .map(InitBookLibraryMapper())
            .flatMapSingle(InitBookLibraryLoader(this))
            .doOnSuccess(InitBookLibrarySaver(this))
            .ignoreElement()
    }
}
