/*
 * Declares book catalog, reading, bookmark, rating and download calls as one interface. Most
 * methods return RxJava internal operator classes such as SingleMap, SingleSubscribeOn,
 * FlowableMap, CompletableSubscribeOn or CompletablePeek, star-projected where generic, so callers
 * see no element type. Only getBookTags, getBookIds, fetchDefaultBooks, getBookPrice and
 * getBookStats return a typed Single; getBookList returns a star-projected Single. Methods
 * returning Unit give nothing to observe.
 */
package app.remote

import io.reactivex.Single
import io.reactivex.CompletableSource
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.completable.CompletablePeek
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.internal.operators.single.SingleMap
import app.reader.model.BookPrice
import app.reader.model.ChapterPurchase

interface BookApi {
    /**
     * The four boolean filters are positional in this order; getBooksPage in BookApiDefaults
     * always passes false for isVip.
     */
    fun getBookList(categoryId: Int, page: Int, isFinished: Boolean, isFree: Boolean, isVip: Boolean, isNew: Boolean): Single<*>
    fun getBookBanner(position: Int): FlowableSubscribeOn<*>
    fun setAutoBuy(bookId: Int, autoBuy: Boolean)
    fun getBookCategory(): FlowableMap<*, *>
    fun setBookMark(bookId: Int, chapterId: Int)
    fun getBookPreview(bookId: Int): SingleMap<*, *>
    fun removeBookMark(bookId: Int)
    fun getBookContent(chapterId: Int): CompletableSource
    fun markBookRead(bookId: Int)
    fun getBookComments(bookId: Int, isHot: Boolean): SingleSubscribeOn<*>
    fun getBookRanking(type: Int): CompletableSubscribeOn
    fun getBookTags(bookId: Int): Single<ChapterPurchase>
    fun getBookDetail(bookId: Int): SingleMap<*, *>
    fun getBookIds(ids: IntArray, isFree: Boolean): Single<List<Int>>
    fun fetchDefaultBooks(): Single<Set<Int>>
    fun getBookSeries(bookId: Int, seriesId: Int): SingleMap<*, *>
    fun getBookAuthor(authorId: Int): SingleMap<*, *>
    fun getBookRelated(bookId: Int): SingleMap<*, *>
    fun updateBookSettings(bookId: Int, chapterId: Int, params: Map<*, *>): CompletableSubscribeOn
    fun getBookSubscribe(bookId: Int, isSubscribe: Boolean): SingleSubscribeOn<*>
    /**
     * bookId is nullable here, unlike every other bookId in this interface; the chapter range and
     * quality are plain ints.
     */
    fun downloadBook(bookId: Int?, path: String, startChapter: Int, endChapter: Int, quality: Int)
    fun getBookCover(bookId: Int, width: Int): SingleMap<*, *>
    fun getBookShare(bookId: Int): SingleMap<*, *>
    fun getBookFree(bookId: Int): SingleMap<*, *>
    fun getBookUpdates(bookId: Int, page: Int): SingleMap<*, *>
    fun getBookPrice(bookId: Int): Single<BookPrice>
    fun getBookSummary(bookId: Int): SingleMap<*, *>
    fun getBookRead(bookId: Int): SingleSubscribeOn<*>
    fun getBookStats(bookId: Int, type: Int): Single<Map<String, Int>>
    fun getBookTotal(bookId: Int): SingleMap<*, *>
    fun getBookRating(bookId: Int, score: Int): CompletablePeek
    fun clearBookCache()
    /**
     * author may be null; getDefaultBooks in BookApiDefaults calls this with fixed id and name
     * arguments and a null author.
     */
    fun getBookByName(bookId: Int, name: String, author: String?): SingleMap<*, *>
    fun getBookGroup(groupId: Int): SingleMap<*, *>
    fun removeBook(bookId: Int)
    fun resetBookProgress(bookId: Int)
}
