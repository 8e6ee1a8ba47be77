// Stand-in for the app's backend: the ranking endpoints (the tabs of rankings and a ranking's books, a page at a time).
package backend

import com.elritix.data.network.model.RankBookModel
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingSelectModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabModel

fun Routes.rankingRoutes(store: Store) {
    val catalog = store.catalog
    // The catalog's rankings grouped by their type into tabs; a tab's rank_type_id is its place, from 1.
    val tabs = catalog.rankings.groupBy { it.type }.entries.toList()

    // One set of tabs for every reader preference (section).
    get("v1/bookRank.list") { _ ->
        RankingTabListModel(tabs = tabs.mapIndexed { index, (title, rankings) ->
            RankingTabModel(
                rankTypeId = index + 1,
                rankTypeTitle = title,
                rankingSelectList = rankings.map { RankingSelectModel(rankId = it.id, rankTitle = it.name, rankType = it.key) }
            )
        })
    }

    // The books of rank_id, `limit` a page; page counts from 1 and a page past the end is empty.
    get("v1/bookRank.book_list") { call ->
        val ranking = catalog.rankings.firstOrNull { it.id == call.int("rank_id") }
            ?: throw notFound("No ranking ${call.param("rank_id")}")
        val limit = call.int("limit")
        val page = call.int("page")
        if (page < 1 || limit < 1) throw badRequest("page and limit count from 1")
        val books = catalog.books(ranking.bookIds).drop((page - 1) * limit).take(limit)
        RankingBookListModel(data = books.map { rankBookModel(catalog, it, ranking) })
    }
}

fun rankBookModel(catalog: Catalog, book: SeedBook, ranking: SeedList) = RankBookModel(
    bookId = book.id,
    name = book.name,
    wordCount = book.words,
    status = book.status,
    intro = book.intro,
    category = catalog.genre(book.genreId)?.name.orEmpty(),
    bookCover = coverModel(book),
    bookTags = book.tags.joinToString(","),
    shortIntro = book.intro,
    authorName = book.author,
    score = book.score,
    totalPv = book.reads.toString(),
    dataId = ranking.id.toString(),
    rankType = ranking.key
)
