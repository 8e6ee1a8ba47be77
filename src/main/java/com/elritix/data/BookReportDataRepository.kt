/*
 * Sends chapter, comment, user-block and book complaints through coreStore.network.api, wraps each
 * Single in ErrorResolving.resolveErrors and maps every reply to a ChapterReport or MessageResult.
 * Only reportChapter changes cached state: on a reply with result code 1 it adds the chapter id to
 * the list cached under the book id and invalidates "book_shield_list" in RxStore.
 */
package com.elritix.data

import androidx.activity.ToastAndModelHelpers
import androidx.fragment.app.ErrorResolving
import com.elritix.common.transform.RxStore
import io.reactivex.Single
import mapper.toChapterReport
import app.reader.model.ChapterReport
import app.reader.model.MessageResult
import repository.BookReportRepository as CommentApi

class BookReportDataRepository(
    val coreStore: CoreStore
) : CommentApi {
    /**
     * The cache work sits inside map, so it runs only after the request emits a reply; an error
     * skips it.
     */
    fun reportChapter(bookId: Int, chapterId: Int, type: Int): Single<ChapterReport> {
        return ErrorResolving.resolveErrors(
            coreStore.network.api.submitChapterComplaint(bookId, chapterId, type)
                .map {
                    if (it.result.code == 1) {
                        // remember the reported chapter as shielded for this book
                        val shieldList = coreStore.cacheStore.get<List<Int>>(bookId)
                        // A null or empty cached list becomes a new one-item list: reporting
                        // chapter 7 of book 3 stores [7] under key 3.
                        if (shieldList == null || shieldList.isEmpty()) {
                            coreStore.cacheStore.put(
                                bookId,
                                mutableListOf(chapterId)
                            )
                        } else {
                            // Copy into a new ArrayList before appending, because the cached value
                            // is read as a read-only List. A chapter already in the list is not
                            // added again.
                            val nList = ArrayList<Int>().apply { addAll(shieldList) }
                            // With [4, 7] cached, reporting 7 stores [4, 7] again; reporting 9
                            // stores [4, 7, 9].
                            if (chapterId !in nList) nList.add(chapterId)
                            coreStore.cacheStore.put(
                                bookId,
                                nList
                            )
                        }
                        // Invalidation comes after the put and only on code 1.
                        RxStore.invalidate("book_shield_list")
                    }
                    it.toChapterReport()
                }
        )
    }

    override fun blockUser(blockUserId: String): Single<MessageResult> {
        return ErrorResolving.resolveErrors(
            coreStore.network.api.blockUser(blockUserId)
                .map { ToastAndModelHelpers.toMessageResult(it) }
        )
    }

    override fun reportComment(page: Int, pageSize: Int): Single<ChapterReport> {
        return ErrorResolving.resolveErrors(
            coreStore.network.api.submitCommentComplaint(page, pageSize)
                .map { it.toChapterReport() }
        )
    }

    /**
     * reportBookContent always receives 0 as its second argument.
     */
    override fun reportBook(bookId: Int, type: String): Single<MessageResult> {
        return ErrorResolving.resolveErrors(
            coreStore.network.api.reportBookContent(bookId, 0, type)
                .map { ToastAndModelHelpers.toMessageResult(it) }
        )
    }
}
