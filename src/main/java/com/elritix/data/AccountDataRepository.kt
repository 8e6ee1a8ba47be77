package com.elritix.data

import androidx.fragment.app.m_2
import com.elritix.data.transform.RefreshBalanceSingleTransformer
import io.reactivex.Single
import app.remote.ChapterApi

/**
 * Remote data repository.
 */
class AccountDataRepository(val source: CoreStore) : ChapterApi {
    /**
     * The remote title becomes ChapterLink.name. The other fields are copied one to one.
     */
    override fun listPurchaseDetail(bookId: Int): Single<List<ChapterLink>> =
            m_2.g(source.network.api.fetchPurchaseRecords(bookId, 15))
                    .map { books ->
                        books.map {
                            app.reader.model.ChapterLink(
                                    id = it.id,
                                    name = it.title,
                                    content = it.content, updateTime = it.updateTime,
                                    order = it.order
                            )
                        }
                    }

    /**
     * Each BookTag gets tag.tag for both of its fields.
     */
    override fun listCostBookDetail(bookId: Int, order: Int): Single<List<Book>> =
            m_2.g(source.network.api.fetchCostDetails(bookId, order, 16))
                    .map { books ->
                        books.map {
                            Book(
                                    id = it.id,
                                    title = it.title,
                                    desc = it.desc,
                                    bookCover = it.bookCover,
                                    publishStatus = it.publishStatus,
                                    chapterCount = it.chapterCount,
                                    wordCount = it.wordCount,
                                    rating = it.rating,
                                    status = it.status,
                                    bookAuthor = it.bookAuthor,
                                    tags = it.tags.map { tag -> BookTag(tag.tag, tag.tag) }
                            )
                        }
                    }

    /**
     * The whole remote result is wrapped in a single ChapterDetail with no per-item mapping.
     */
    override fun listCostBooks(bookId: Int): Single<ChapterDetail> =
            m_2.g(source.network.api.fetchCostBooks(bookId, 16))
                    .map { books -> ChapterDetail(books) }

    /**
     * Both chapter orders are passed to the server unchanged. This method does not check that
     * first is not after last.
     */
    override fun listBatchSubscribeDetail(bookId: Int, firstChapterOrder: Int, lastChapterOrder: Int): Single<List<ChapterLink>> =
            m_2.g(source.network.api.fetchBatchDetails(bookId, firstChapterOrder, lastChapterOrder))
                    .map { chapters ->
                        chapters.map {
                            app.reader.model.ChapterLink(
                                    id = it.id,
                                    name = it.title,
                                    content = it.content, updateTime = it.updateTime,
                                    order = it.order)
                        }
                    }

    /**
     * RefreshBalanceSingleTransformer is applied before the map, so it sees the raw remote items
     * rather than Premium.
     */
    override fun listPremiumLog(bookId: Int): Single<List<Premium>> =
            m_2.g(source.network.api.fetchPremiumList(bookId, 15))
                    .compose(RefreshBalanceSingleTransformer(source))
                    .map { premiums -> premiums.map { it.toPremium() } }
}
