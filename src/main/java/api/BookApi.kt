/*
 * Declares the book operations the rest of the app calls, leaving the data source to whatever
 * implements it. Loads and submissions each yield one mapped result. History and updates are
 * streams that can emit many values. The keyword calls act without reporting back.
 */
package api

import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.Flowable

/**
 * Most calls return SingleMap, observeHistory returns Flowable and observeUpdates returns FlowableMap; the two
 * keyword methods return nothing.
 */
interface BookApi {
    fun loadHomeData(): SingleMap<*, Any>

    /**
     * Only kind is required.
     */
    fun requestBooks(kind: Int, enabled: Boolean = true, category: String? = null, tag: String? = null, cursor: String? = null): SingleMap<*, Any>

    fun loadBookPage(bookId: Int, page: Int): SingleMap<*, Any>

    fun submitReport(id: Int, content: String): SingleMap<*, Any>

    fun observeHistory(limit: Int?): Flowable<List<String>>

    fun loadDetail(bookId: String): SingleMap<*, Any>

    fun saveKeyword(keyword: String)

    fun deleteRecord(keyword: String)

    fun submitFeedback(bookId: String, chapterId: Int, option: String, content: String, vip: Boolean?, range: String, category: Int?, reason: Int?): SingleMap<*, Any>

    fun observeUpdates(): FlowableMap<*, Any>

    operator fun invoke()
}
