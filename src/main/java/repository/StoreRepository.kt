/*
 * Declares the store reads. The Single methods emit one page or list. getExclusiveRecommend and
 * getNewTypeStoreRecommend return Flowable, which can emit more than once, and they also take a
 * refresh flag.
 */
package repository

import app.reader.model.Book
import app.reader.model.StoreRecommend
import app.reader.model.SubRecommendEntity
import app.reader.model.UpdateBookList
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The store's channels and recommendations. A null sect stands for the current global sect.
 */
interface StoreRepository {

    fun getSubRecommend(page: Int, sect: Int?): Single<SubRecommendEntity>

    /**
     * This takes the same parameters as getChannelMoreRecommend but emits a plain list of books
     * rather than an UpdateBookList.
     */
    fun getStoreMoreRecommend(page: Int, sect: Int?, channelId: String, size: Int?): Single<List<Book>>

    fun getExclusiveRecommend(channelId: String, sect: Int?, refresh: Boolean): Flowable<List<StoreRecommend>>

    fun getChannelRecommend(channelId: String, sect: Int?): Single<SubRecommendEntity>

    fun getNewTypeStoreRecommend(sect: Int?, refresh: Boolean, tab: Int): Flowable<List<StoreRecommend>>

    fun getDiscountList(page: Int, recommendId: Int): Single<StoreRecommend>

    fun getChannelMoreRecommend(page: Int, sect: Int?, channelId: String, size: Int?): Single<UpdateBookList>
}
