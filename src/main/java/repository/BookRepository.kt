/*
 * Declares the book operations as RxJava types. Single gives one result and Completable is for
 * writes that only finish or fail. observeBook and getBookHistorys return Flowable, which can emit
 * more than once. Methods with no return value give the caller no completion or error to wait on.
 * A caller must cast a star-typed result to the type the implementation emits.
 */
package repository

import app.reader.model.ReadPrompt
import domain.BookSubscription
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Book data: details, chapters, history, rewards and local reading records. The element type of
 * a star-typed result is whatever the implementation maps the response to.
 */
interface BookRepository {

    /**
     * Four Boolean flags follow one another here, so named arguments keep calls from swapping
     * them.
     */
    fun getChapterContent(
        bookId: Int,
        chapterId: Int,
        cacheOnly: Boolean,
        autoSubscribe: Boolean,
        skipCache: Boolean,
        prefetch: Boolean
    ): Single<*>

    fun observeBook(bookId: Int): Flowable<*>

    fun setAutoBuy(bookId: Int, autoBuy: Boolean)

    fun getBookHistorys(): Flowable<*>

    fun saveSubscribedChapter(bookId: Int, chapterId: Int)

    fun isNewBook2(bookId: Int): Single<*>

    fun deleteDownloadBook(bookId: Int)

    fun batchSubscribeChapters(bookId: Int): Completable

    fun removeReadLog(bookId: Int)

    /**
     * getBook has the same signature and result type, so a call to the wrong one still compiles.
     */
    fun getBookDetail(bookId: Int, forceRefresh: Boolean): Single<app.reader.model.Book>

    fun syncBook(bookId: Int): Completable

    fun getSubscriptionChapterIds(bookId: Int): Single<BookSubscription>

    fun getBookAndExtension(bookId: Int): Single<*>

    /**
     * Emits the ids of the books saved to the shelf, in the server's order.
     */
    fun getBookIds(ids: IntArray, updateCheck: Boolean): Single<List<Int>>

    fun postBookScore(bookId: Int, score: Int): Single<*>

    fun getBookRewardRanking(bookId: Int): Single<*>

    fun getReadLog(bookId: Int): Single<*>

    /**
     * extras is an untyped map, so its key and value types are not checked at compile time.
     */
    fun saveChapterProgress(bookId: Int, chapterId: Int, extras: Map<*, *>): Completable

    fun getBook(bookId: Int, forceRefresh: Boolean): Single<app.reader.model.Book>

    /**
     * sectionId is the only nullable parameter here.
     */
    fun recordReading(sectionId: Int?, sourceName: String, bookId: Int, chapterId: Int, position: Int)

    fun getBookRewardList(bookId: Int, type: Int): Single<*>

    fun getLasePageBookInfo(bookId: Int): Single<*>

    fun searchBookScore(bookId: Int): Single<*>

    fun getDedicatedCouponPrize(bookId: Int, couponId: Int): Single<*>

    fun getBookFreeInfo(bookId: Int): Single<ReadPrompt>

    fun getReportInfo(bookId: Int): Single<List<app.reader.model.TortBookInfo>>

    fun loadBookInfo(bookId: Int): Single<*>

    fun reportReadingTime(bookId: Int, duration: Int, force: Boolean): Single<*>

    fun getChapterStatus(bookId: Int, chapterId: Int): Single<Map<String, Int>>

    fun getDedicatedCouponInfo(bookId: Int): Single<*>

    fun deleteBookMark(bookId: Int, chapterId: Int): Completable

    fun clearBrowseRecords()

    fun pullCloudHistory(page: Int, cursor: String, type: String): Single<*>

    fun rewardTopThree(bookId: Int): Single<app.reader.model.RewardTopThree>

    fun addBrowseRecord(bookId: Int)

    fun clearChapterCache(bookId: Int)

    /**
     * This emits the extension alone; getBookAndExtension returns a star-typed result that the
     * caller must cast.
     */
    fun getBookExtension(bookId: Int): Single<app.reader.model.NewBook>
}
