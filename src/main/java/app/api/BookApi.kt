package api

import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.single.j_2
import jd.e_2

/**
 * Most calls return j_2, observeHistory returns e_2 and observeUpdates returns q_2; the two
 * keyword methods return nothing.
 */
interface BookApi {
    fun loadHomeData(): j_2<Any>

    /**
     * Only kind is required; enabled defaults to true, and category, tag and cursor default to
     * null.
     */
    fun requestBooks(kind: Int, enabled: Boolean = true, category: String? = null, tag: String? = null, cursor: String? = null): j_2<Any>

    fun loadBookPage(bookId: Int, page: Int): j_2<Any>

    fun submitReport(id: Int, content: String): j_2<Any>

    fun observeHistory(limit: Int?): e_2<List<String>>

    fun loadDetail(bookId: String): j_2<Any>

    fun saveKeyword(keyword: String)

    fun deleteRecord(keyword: String)

    fun submitFeedback(bookId: String, chapterId: Int, option: String, content: String, vip: Boolean?, range: String, category: Int?, reason: Int?): j_2<Any>

    fun observeUpdates(): q_2<Any>

    operator fun invoke()
}
