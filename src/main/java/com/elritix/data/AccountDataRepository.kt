/*
 * Serves a book's chapter purchase, cost, batch-subscribe and premium lists by calling the remote
 * API in source.network.api. Each Single passes through ErrorResolving.resolveErrors, and then
 * every returned item is turned into a reader model with the mapper extension functions. Each
 * method makes one request per subscription and emits a list of the same length and order as the
 * reply, so an empty reply yields an empty list. getPremiumList alone adds
 * RefreshBalanceSingleTransformer, built from the same source, between the error handling and the
 * mapping.
 */
package com.elritix.data

import androidx.fragment.app.ErrorResolving
import com.elritix.data.transform.RefreshBalanceSingleTransformer
import io.reactivex.Single
import app.remote.ChapterApi
import app.reader.model.BatchSubscribeDetail
import app.reader.model.CostBook
import app.reader.model.CostDetail
import app.reader.model.PremiumDetail
import app.reader.model.PurchaseDetail
import com.elritix.data.network.model.PremiumModel
import mapper.toBatchSubscribeDetail
import mapper.toCostBook
import mapper.toCostDetail
import mapper.toPremiumDetail
import mapper.toPurchaseDetail

/**
 * Remote data repository.
 */
class AccountDataRepository(val source: CoreStore) : ChapterApi {
    /**
     * Each remote record becomes a PurchaseDetail.
     */
    override fun getBookChapters(bookId: Int): Single<List<PurchaseDetail>> =
            ErrorResolving.resolveErrors(source.network.api.fetchPurchaseRecords(bookId, 15))
                    .map { books ->
                        books.map {
                            // The mapping runs after resolveErrors, so an exception thrown by a
                            // mapper reaches the subscriber as an error and does not pass through
                            // that handling.
                            it.toPurchaseDetail()
                        }
                    }

    /**
     * Each remote record becomes a CostDetail.
     */
    override fun getChapterPage(bookId: Int, order: Int): Single<List<CostDetail>> =
            ErrorResolving.resolveErrors(source.network.api.fetchCostDetails(bookId, order, 16))
                    .map { books ->
                        books.map {
                            it.toCostDetail()
                        }
                    }

    /**
     * Each remote book becomes a CostBook.
     */
    override fun getChapterDetail(bookId: Int): Single<List<CostBook>> =
            ErrorResolving.resolveErrors(source.network.api.fetchCostBooks(bookId, 16))
                    .map { books -> books.map { it.toCostBook() } }

    /**
     * Passes the first and last chapter orders to the API unchanged; the range is not checked
     * here.
     */
    override fun getBatchDetails(bookId: Int, firstChapterOrder: Int, lastChapterOrder: Int): Single<List<BatchSubscribeDetail>> =
            ErrorResolving.resolveErrors(source.network.api.fetchBatchDetails(bookId, firstChapterOrder, lastChapterOrder))
                    .map { chapters ->
                        chapters.map {
                            it.toBatchSubscribeDetail()
                        }
                    }

    /**
     * RefreshBalanceSingleTransformer is applied before the map, so it sees the raw remote items
     * rather than PremiumDetail.
     */
    override fun getPremiumList(bookId: Int): Single<List<PremiumDetail>> =
            ErrorResolving.resolveErrors(source.network.api.fetchPremiumList(bookId, 15))
                    .compose(RefreshBalanceSingleTransformer(source))
                    .map { premiums -> (premiums as List<PremiumModel>).map { it.toPremiumDetail() } }
}
