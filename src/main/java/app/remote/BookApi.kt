package app.remote

import io.reactivex.Single
import data.CompletableSource
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.completable.g_2
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn
import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.internal.operators.single.j_2
import model.BookPrice
import app.reader.model.ChapterPurchase

/**
 * Methods returning Unit give callers no completion or error signal to observe.
 */
interface BookApi {
    /**
     * The four Boolean filters follow a fixed order; getBooksPage supplies defaults for some.
     */
    fun getBookList(categoryId: Int, page: Int, isFinished: Boolean, isFree: Boolean, isVip: Boolean, isNew: Boolean): Single<*>
    fun getBookBanner(position: Int): FlowableSubscribeOn<*>
    fun setAutoBuy(bookId: Int, autoBuy: Boolean)
    fun getBookCategory(): q_2<*>
    fun setBookMark(bookId: Int, chapterId: Int)
    fun getBookPreview(bookId: Int): j_2<*>
    fun removeBookMark(bookId: Int)
    fun getBookContent(chapterId: Int): CompletableSource
    fun markBookRead(bookId: Int)
    fun getBookComments(bookId: Int, isHot: Boolean): SingleSubscribeOn<*>
    fun getBookRanking(type: Int): CompletableSubscribeOn
    fun getBookTags(bookId: Int): Single<ChapterPurchase>
    fun getBookDetail(bookId: Int): j_2<*>
    /**
     * ids is a primitive IntArray; the result comes back as List<Int>.
     */
    fun getBookIds(ids: IntArray, isFree: Boolean): Single<List<Int>>
    fun getBookSeries(bookId: Int, seriesId: Int): j_2<*>
    fun getBookAuthor(authorId: Int): j_2<*>
    fun getBookRelated(bookId: Int): j_2<*>
    /**
     * params is an untyped map, and completion carries no value.
     */
    fun updateBookSettings(bookId: Int, chapterId: Int, params: Map<*, *>): CompletableSubscribeOn
    fun getBookSubscribe(bookId: Int, isSubscribe: Boolean): SingleSubscribeOn<*>
    /**
     * bookId may be null; the chapter range and quality are plain Ints, and nothing is returned.
     */
    fun downloadBook(bookId: Int?, path: String, startChapter: Int, endChapter: Int, quality: Int)
    fun getBookCover(bookId: Int, width: Int): j_2<*>
    fun getBookShare(bookId: Int): j_2<*>
    fun getBookFree(bookId: Int): j_2<*>
    fun getBookUpdates(bookId: Int, page: Int): j_2<*>
    fun getBookPrice(bookId: Int): Single<BookPrice>
    fun getBookSummary(bookId: Int): j_2<*>
    fun getBookRead(bookId: Int): SingleSubscribeOn<*>
    fun getBookStats(bookId: Int, type: Int): Single<Map<String, Int>>
    fun getBookTotal(bookId: Int): j_2<*>
    fun getBookRating(bookId: Int, score: Int): g_2
    fun clearBookCache()
    /**
     * author may be null; bookId and name are required.
     */
    fun getBookByName(bookId: Int, name: String, author: String?): j_2<*>
    fun getBookGroup(groupId: Int): j_2<*>
    fun removeBook(bookId: Int)
    fun resetBookProgress(bookId: Int)
}
