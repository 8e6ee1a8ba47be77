/*
 * Sums the subscribe counts stored for chapter 0 and for the given chapter of a book, then returns
 * a Single that fetches that many subscribed chapters, or an error Single.
 */
package com.elritix.data

import entity.SubscribeCount
import io.reactivex.Single
import java.util.NoSuchElementException
import java.util.concurrent.Callable

internal class ChapterCountCallable(
    private val chapterId: Int,
    private val bookId: Int,
    private val repository: BookDataRepository,
    private val allowEmpty: Boolean,
) : Callable<Any> {
    override fun call(): Any {
        val sources = repository.sources
        val dao = sources.database.source.db.subscribeDao()

        val chaptersCount = dao.find(0, bookId)?.count ?: 0
        val chapterRecord = dao.find(chapterId, bookId)
            ?: SubscribeCount(bookId, chapterId)
        val lastCount =
            chapterRecord.copy(count = chapterRecord.count + chaptersCount).count

        // For example, stored counts of 3 and 0 give 3 and a fetch, while 0 and 0 fail unless
        // allowEmpty is set.
        return if (lastCount <= 0 && !allowEmpty) {
            Single.error<Any>(NoSuchElementException())
        } else {
            sources.network.api.getSubscribeChapters(lastCount)
        }
    }
}
