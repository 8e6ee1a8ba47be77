// Stand-in for the app's backend: the search endpoints (book search by keyword, tag and genre, the filter options, hot words, recommended books) and the genre groups.
package backend

import com.elritix.data.network.model.NewGenreGroupModel
import com.elritix.data.network.model.NewGenreItemModel
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.SearchFilterItemModel
import com.elritix.data.network.model.SearchFilterModel
import com.elritix.data.network.model.SearchHotBookModel
import com.elritix.data.network.model.SearchHotModel

/** The sort orders the filter panel offers, by the name the app sends back; the first is the default. */
private val SORTS: List<Pair<String, Comparator<SeedBook>>> = listOf(
    "Popular" to compareByDescending { it.reads },
    "Rating" to compareByDescending { it.score },
    "Latest" to compareByDescending { it.updateTime }
)

private val STATUSES = listOf(1 to "Ongoing", 2 to "Completed")

fun Routes.searchRoutes(store: Store) {
    val catalog = store.catalog
    // A tag's id is its place (from 1) among the catalog's tags.
    val tags = catalog.books.flatMap { it.tags }.distinct()
    val byReads = catalog.books.sortedByDescending { it.reads }

    // One page of books; offset is the page (0 first, then the last page's last_id), and
    // last_id is -1 once a page comes back empty.
    get("v1/search.book") { call ->
        val keyword = call.string("keyword").trim().lowercase()
        val groupId = call.param("group_id")?.toIntOrNull()
        val tag = call.param("tag")
        val category = call.param("category")?.toIntOrNull()?.let { tags.getOrNull(it - 1) }
        val status = call.param("status")?.toIntOrNull()
        val sort = SORTS.firstOrNull { it.first == call.param("sort") } ?: SORTS.first()
        val found = catalog.books.filter { book ->
            (keyword.isEmpty() || book.name.lowercase().contains(keyword) || book.author.lowercase().contains(keyword)) &&
                (groupId == null || book.genreId == groupId) &&
                (tag == null || tag in book.tags) &&
                (category == null || category in book.tags) &&
                (status == null || book.status == status)
        }.sortedWith(sort.second)
        val offset = call.int("offset", 0)
        val limit = call.int("limit", 20)
        val page = if (offset < 0) emptyList() else found.drop(offset * limit).take(limit)
        // PaginationModel<SearchBookModel>'s fields (Moshi cannot write the generic class as Any).
        mapOf(
            "data" to page.map { searchBookModel(catalog, it) },
            "total" to found.size,
            "last_id" to (if (page.isEmpty()) -1 else offset + 1),
            "next_token" to ""
        )
    }

    // The filter options: the tags of the genre's books (or of the keyword's, or of all books),
    // the book states and the sort orders.
    get("v1/search.filter") { call ->
        val groupId = call.param("group_id")?.toIntOrNull()
        val keyword = call.param("keyword")?.trim()?.lowercase().orEmpty()
        val used = catalog.books
            .filter { groupId == null || it.genreId == groupId }
            .filter { keyword.isEmpty() || it.name.lowercase().contains(keyword) || it.author.lowercase().contains(keyword) }
            .flatMap { it.tags }.toSet()
        SearchFilterModel(
            tags = tags.mapIndexedNotNull { i, name -> if (name in used) SearchFilterItemModel(i + 1, name) else null },
            status = STATUSES.map { SearchFilterItemModel(it.first, it.second) },
            sort = SORTS.mapIndexed { i, sort -> SearchFilterItemModel(i + 1, sort.first, selected = i == 0) }
        )
    }

    // The hot words: the titles of the most read books.
    get("v1/search.hot_words") { _ ->
        SearchHotModel(id = 1, keyword = byReads.take(8).map { it.name })
    }

    // The search page's recommended books: the catalog's first ranking, else the most read books.
    get("v1/search.hot_books") { _ ->
        val ranking = catalog.rankings.firstOrNull()
        val books = ranking?.let { catalog.books(it.bookIds) } ?: byReads
        SearchHotBookModel(id = ranking?.id ?: 0, keyword = ranking?.name.orEmpty(), list = books.take(6).map { searchBookModel(catalog, it) })
    }

    // Recommendations for an app page: the most read books, num of them (6 by default).
    get("v1/recommend.get") { call ->
        RecommendModel(name = call.string("app_page"), books = byReads.take(call.int("num", 6)).map { bookModel(catalog, it) })
    }

    // The genre groups: one group of the catalog's genres, each with its number of books.
    get("v1/recommend.tag_group_list") { _ ->
        NewGenreListModel(groups = listOf(NewGenreGroupModel(
            title = "Genres",
            items = catalog.genres.map { genre ->
                NewGenreItemModel(id = genre.id, name = genre.name, intro = "${catalog.books.count { it.genreId == genre.id }} books")
            }
        )))
    }
}

fun searchBookModel(catalog: Catalog, book: SeedBook) = SearchBookModel(
    id = book.id,
    name = book.name,
    authorName = book.author,
    tags = book.tags.joinToString(","),
    intro = book.intro,
    wordCount = book.words,
    status = book.status,
    className = catalog.genre(book.genreId)?.name.orEmpty(),
    cover = coverModel(book),
    score = book.score.toFloat(),
    totalPv = book.reads.toString()
)
