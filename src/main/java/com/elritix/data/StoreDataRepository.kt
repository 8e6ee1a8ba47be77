/*
 * Serves book-store data. Most methods make one network call as a Single, pass it through the
 * shared error transform, and map network models to app models. Two recommend methods instead
 * build a Flowable from an emitter object with a buffering strategy, subscribe it on the io
 * scheduler, and shuffle the books of "tj" sections. The channel list is read from and written to
 * a string cache keyed by sect and key prefix. A null sect falls back to the section stored in
 * cacheStore.
 */
package com.elritix.data

import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.StoreRecommendModel
import app.reader.model.Book
import app.reader.model.ChannelListEntity
import app.reader.model.StoreRecommend
import app.reader.model.SubRecommendEntity as SubRecommendBookList
import app.reader.model.UpdateBookList
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import mapper.toBook
import mapper.toChannelListEntity
import mapper.toStoreRecommend
import mapper.toSubRecommend
import repository.StoreRepository
import java.util.concurrent.TimeUnit
import com.elritix.common.transform.SingleErrorResolver

/**
 * This extension lets callers write ExceptionTransform.transformSingle. It ignores its receiver
 * and composes the Single with SingleErrorResolver.
 */
private fun <T : Any> ExceptionTransform.transformSingle(single: Single<T>): Single<T> = single.compose(SingleErrorResolver())

class StoreDataRepository(val store: CoreStore) : StoreRepository {
    val cacheTimeoutMillis: Long =
        TimeUnit.MINUTES.toMillis(5)
    val minRefreshMillis: Long =
        TimeUnit.SECONDS.toMillis(0)

    override fun getSubRecommend(
        page: Int,
        sect: Int?
    ): Single<SubRecommendBookList> {
        // Mapping runs only on successful values, after the error transform has been applied.
        return ExceptionTransform.transformSingle(
            store.network.api.fetchItemRecommend(page, sect ?: store.cacheStore.getSection())
        ).map {
            it.toSubRecommend()
        }
    }

    override fun getStoreMoreRecommend(
        page: Int,
        sect: Int?,
        channelId: String,
        size: Int?
    ): Single<List<Book>> {
        // The page size defaults to 12 when size is null. This API takes sect before page, unlike
        // fetchItemRecommend.
        return ExceptionTransform.transformSingle(
            store.network.api.fetchGuessYouLike(
                sect ?: store.cacheStore.getSection(),
                page,
                size ?: 12,
                channelId
            )
        ).map {
            it.map { model ->
                model.toBook()
            }
        }
    }

    override fun getExclusiveRecommend(
        channelId: String,
        sect: Int?,
        refresh: Boolean
    ): Flowable<List<StoreRecommend>> {
        // BUFFER keeps every emitted list when downstream is slow, so none is dropped. subscribeOn
        // moves the emitter's subscribe work onto the io scheduler.
        return Flowable.create<List<StoreRecommendModel>>(
            ExclusiveRecommendEmitter(
                sect,
                this,
                channelId,
                refresh
            ), BackpressureStrategy.BUFFER
        ).subscribeOn(Schedulers.io()).map {
            // Each list is mapped item by item. The source models stay unchanged because shuffling
            // works on a mutable copy and copy() builds a new model.
            it.map { recommendModel ->
                // "tj" sections show their books in a random order
                if (recommendModel.type == "tj") {
                    val books: MutableList<BookModel> =
                        recommendModel.books.toMutableList()
                    // The shuffle uses the default random source, so two emissions of the same
                    // list can show different orders.
                    books.shuffle()
                    recommendModel.copy(books = books).toStoreRecommend()
                } else {
                    recommendModel.toStoreRecommend()
                }
            }
        }
    }

    override fun getChannelRecommend(
        channelId: String,
        sect: Int?
    ): Single<SubRecommendBookList> {
        return ExceptionTransform.transformSingle(
            store.network.api.fetchChannelIndex(channelId, sect ?: store.cacheStore.getSection())
        ).map {
            it.toSubRecommend()
        }
    }

    override fun getNewTypeStoreRecommend(
        sect: Int?,
        refresh: Boolean,
        tab: Int
    ): Flowable<List<StoreRecommend>> {
        // This is the same pipeline as getExclusiveRecommend, built with
        // NewTypeStoreRecommendEmitter, which receives tab instead of a channel id.
        return Flowable.create<List<StoreRecommendModel>>(
            NewTypeStoreRecommendEmitter(
                sect,
                this,
                refresh,
                tab
            ), BackpressureStrategy.BUFFER
        ).subscribeOn(Schedulers.io()).map {
            it.map { recommendModel ->
                // "tj" sections show their books in a random order
                if (recommendModel.type == "tj") {
                    val books: MutableList<BookModel> =
                        recommendModel.books.toMutableList()
                    books.shuffle()
                    recommendModel.copy(books = books).toStoreRecommend()
                } else {
                    recommendModel.toStoreRecommend()
                }
            }
        }
    }

    // The page size is fixed at 10. The arguments are passed as recommendId, then size, then page.
    override fun getDiscountList(page: Int, recommendId: Int): Single<StoreRecommend> {
        return ExceptionTransform.transformSingle(
            store.network.api.fetchDiscountBooks(recommendId, 10, page)
        ).map {
            it.toStoreRecommend()
        }
    }

    override fun getChannelMoreRecommend(
        page: Int,
        sect: Int?,
        channelId: String,
        size: Int?
    ): Single<UpdateBookList> {
        return ExceptionTransform.transformSingle(
            store.network.api.fetchUpdateBookList(
                sect ?: store.cacheStore.getSection(),
                page,
                size ?: 12,
                channelId
            )
        ).map {
            // total is converted to a String for UpdateBookList, and the books keep their order.
            UpdateBookList(it.total.toString(), it.books.map { model ->
                model.toBook()
            })
        }
    }

    // Works cache-first: a stored list is returned as is unless refresh is true. On refresh, or
    // when nothing is stored, the network result is fetched and replaces the cache.
    fun getChannelList(refresh: Boolean): Single<ChannelListEntity> {
        val sect = store.cacheStore.getSection()
        val cache = store.cacheStore
        val namespace = cache.keyPrefix()
        // The key is sect followed by the prefix, so sect 2 with prefix p gives
        // discover_channel_list2p. Blank content counts as absent.
        val json = cache.getString("discover_channel_list$sect$namespace", "")
        val cached: DiscoverChannelListModel? = if (!json.isBlank()) {
            // Parsing runs synchronously on the caller's thread, before any Single is returned.
            cache.moshiProvider.moshi().adapter(DiscoverChannelListModel::class.java).fromJson(json)
        } else {
            null
        }
        return if (!refresh && cached != null) {
            Single.just(cached.toChannelListEntity())
        } else {
            ExceptionTransform.transformSingle(store.network.api.fetchDiscoverChannels(sect))
                .doOnSuccess {
                    val localCache = store.cacheStore
                    val value = localCache.moshiProvider.moshi().adapter(DiscoverChannelListModel::class.java).toJson(it)
                    localCache.putString("discover_channel_list$sect$namespace", value)
                }.map {
                    it.toChannelListEntity()
                }
        }
    }

}
