package com.elritix.data.search

import app.reader.model.Book
import app.reader.model.PaginatedResult
import app.reader.model.SearchBook
import app.reader.model.SearchFilter
import app.reader.model.SearchRecommendResult
import com.elritix.common.transform.resolveError
import com.elritix.data.SearchBookPageMapper1
import com.elritix.data.SearchByNamePageMapper
import com.elritix.data.SearchByTagsPageMapper
import com.elritix.data.SearchFilterMapper
import com.elritix.data.SearchHotBookMapper
import com.elritix.data.SearchHotWordNewHandler
import com.elritix.data.SearchHotWordNewProvider
import com.elritix.data.network.model.PlaceholderListModel
import com.elritix.data.network.model.SearchHotModel
import com.google.android.play.core.assetpacks.SearchStore
import com.tencent.mmkv.MMKV
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import mapper.toBook

/**
 * The search screens' data: book search by keyword, tag or genre, the filter options, the hot
 * keywords and the recommended books come from the backend; the keyword history is kept on the
 * device.
 */
class SearchDataRepository(val store: SearchStore) {

    /** Hot keywords by section. */
    val hotWordCaches = HashMap<Int, List<String>>()

    /** The hot keyword lists received, by their id. */
    val details = HashMap<Int, SearchHotModel>()

    /** The search box's hint words by section. */
    val placeholders = HashMap<Int, PlaceholderListModel>()

    /**
     * One page of books from [offset] (0, then the last page's nextPage; negative after the last
     * page). A non-empty [keyword] searches titles and authors; else a [tag] lists that tag's
     * books, and without a tag [sectionId] is the genre (group) whose books are listed.
     * [category] (a tag's id), [status] and [sort] come from the filter panel. A keyword search
     * sends no tag: the tag place holds the search's own code there.
     */
    fun searchBook(
        keyword: String,
        offset: Int,
        sectionId: String?,
        tag: String?,
        filtered: Boolean?,
        sort: String?,
        category: Int?,
        status: Int?
    ): Single<PaginatedResult<Book>> {
        val byKeyword = keyword.isNotEmpty()
        val byTag = !byKeyword && tag != null
        val mapper = when {
            byKeyword -> SearchByNamePageMapper
            byTag -> SearchByTagsPageMapper
            else -> SearchBookPageMapper1
        }
        val groupId = if (!byKeyword && !byTag) sectionId else null
        return store.api.searchBook(
            keyword, offset, PAGE_SIZE, sectionId.takeIf { groupId == null }, groupId,
            tag.takeIf { byTag }, sort, category, status
        )
            .resolveError()
            .map(mapper)
            .map { page -> PaginatedResult(page.items.map { it.toBook() }, page.total, page.nextPage, page.nextToken) }
    }

    /** The first page of books whose title or author holds [name], as the typed suggestions show them. */
    fun searchBookByName(name: String): Single<PaginatedResult<SearchBook>> =
        store.api.searchBook(name, 0, PAGE_SIZE, null, null, null, null, null, null)
            .resolveError()
            .map(SearchByNamePageMapper)

    /** The filter panel's options for the books of [keyword]; they are the same on every [page]. */
    fun searchBooks(page: Int, keyword: String): Single<SearchFilter> =
        store.api.fetchSearchFilter(null, keyword).resolveError().map(SearchFilterMapper)

    /** The filter panel's options for the genre [groupId], or for any list when null. */
    fun requestBooks(groupId: String?): Single<SearchFilter> =
        store.api.fetchSearchFilter(groupId, null).resolveError().map(SearchFilterMapper)

    /** The books recommended on the search page, under their title. */
    fun searchHotBook(): Single<SearchRecommendResult> =
        store.api.fetchSearchHotBooks(store.cacheStore.getSection())
            .resolveError()
            .map(SearchHotBookMapper)
            .map { SearchRecommendResult(it.id, it.keyword, it.searchBooks.map { book -> book.toBook() }) }

    /** The hot keywords: those already received first, then the backend's latest. */
    fun observeUpdates(): Flowable<List<String>> {
        val cached = SearchHotWordNewProvider(this).invoke()
        val latest = store.api.fetchSearchHotWords(store.cacheStore.getSection())
            .resolveError()
            .doOnSuccess(SearchHotWordNewHandler(this))
            .map { SearchHotWordNewProvider(this).invoke() }
            .toFlowable()
        return if (cached.isEmpty()) latest else latest.startWith(cached)
    }

    /** The latest keywords first, at most [limit]. */
    fun observeHistory(limit: Int): Flowable<List<String>> =
        history.toFlowable(BackpressureStrategy.LATEST).map { it.take(limit) }

    /** Keeps a searched [keyword] in the history ([saveKeyword]). */
    fun search(keyword: String) = saveKeyword(keyword)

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

        /** Books asked for a page. */
        const val PAGE_SIZE = 20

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
