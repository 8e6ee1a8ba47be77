package com.elritix.data.search

import app.reader.model.Book
import app.reader.model.PaginatedResult
import app.reader.model.SearchFilter
import app.reader.model.SearchRecommendResult
import com.elritix.data.NoEndpointException
import com.google.android.play.core.assetpacks.SearchStore
import com.tencent.mmkv.MMKV
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/**
 * The search screens' data. The keyword history is kept on the device; the backend's endpoints
 * hold no book search, tag/genre book list, search filter or hot word call, so those requests fail.
 */
class SearchDataRepository(val store: SearchStore) {

    fun searchBook(
        keyword: String,
        offset: Int,
        sectionId: String?,
        tag: String?,
        filtered: Boolean?,
        sort: String?,
        category: Int?,
        status: Int?
    ): Single<PaginatedResult<Book>> = Single.error(NoEndpointException("book search"))

    fun requestBooks(groupId: String?): Single<SearchFilter> = Single.error(NoEndpointException("search filters"))

    fun searchHotBook(): Single<SearchRecommendResult> = Single.error(NoEndpointException("search recommendations"))

    /** The hot keywords. */
    fun observeUpdates(): Flowable<List<String>> = Flowable.error(NoEndpointException("hot keywords"))

    /** The latest keywords first, at most [limit]. */
    fun observeHistory(limit: Int): Flowable<List<String>> =
        history.toFlowable(BackpressureStrategy.LATEST).map { it.take(limit) }

    fun saveKeyword(keyword: String) {
        writeHistory(listOf(keyword) + history.value.orEmpty().filter { it != keyword })
    }

    fun deleteRecord(keyword: String) {
        writeHistory(history.value.orEmpty().filter { it != keyword })
    }

    fun clearSearchHistory() {
        writeHistory(emptyList())
    }

    companion object {
        private const val HISTORY_KEY = "search_history"
        private const val HISTORY_MAX = 20

        private val history: BehaviorSubject<List<String>> by lazy {
            val saved = MMKV.defaultMMKV().decodeString(HISTORY_KEY, null)
            BehaviorSubject.createDefault(saved?.split('\n')?.filter { it.isNotEmpty() } ?: emptyList())
        }

        @Synchronized
        private fun writeHistory(keywords: List<String>) {
            val kept = keywords.take(HISTORY_MAX)
            MMKV.defaultMMKV().encode(HISTORY_KEY, kept.joinToString("\n"))
            history.onNext(kept)
        }
    }
}
