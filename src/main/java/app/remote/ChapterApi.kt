/*
 * Declares chapter and purchase-detail queries; each method returns a Single of a typed list, with
 * one model type per method: PurchaseDetail, CostDetail, CostBook, BatchSubscribeDetail or
 * PremiumDetail.
 */
package app.remote

import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.Single
import app.reader.model.BatchSubscribeDetail
import app.reader.model.CostBook
import app.reader.model.CostDetail
import app.reader.model.PremiumDetail
import app.reader.model.PurchaseDetail

/**
 * Every call returns a star-projected SingleMap, so callers see no element type.
 */
interface ChapterApi {
    fun getBookChapters(bookId: Int): Single<List<PurchaseDetail>>
    fun getChapterPage(bookId: Int, page: Int): Single<List<CostDetail>>
    fun getChapterDetail(chapterId: Int): Single<List<CostBook>>
    /**
     * Takes a start and end pair alongside bookId, unlike the other calls, which take a single id.
     */
    fun getBatchDetails(bookId: Int, start: Int, end: Int): Single<List<BatchSubscribeDetail>>
    fun getPremiumList(chapterId: Int): Single<List<PremiumDetail>>
}
