// Stand-in for the app's backend: the store endpoints (channels, the store feed with its lists, quick entries and discount zones) and the app's start-up switches.
package backend

import com.elritix.data.network.model.ActQuickItemModel
import com.elritix.data.network.model.ActQuickMapModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.DiscoverChannelModel
import com.elritix.data.network.model.ImageModel
import com.elritix.data.network.model.ReaderWelfareCenterModel
import com.elritix.data.network.model.ReaderWelfareModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.UpdateBookListModel

fun Routes.storeRoutes(store: Store) {
    val catalog = store.catalog

    // The catalog's channels; one set for every reader preference (section).
    get("v1/index.channelList") { _ ->
        DiscoverChannelListModel(channels = catalog.channels.map { DiscoverChannelModel(id = it.id.toString(), title = it.name) })
    }

    // The store page: the catalog's sections in order, each with its books and its "more" link.
    get("v1/recommend.index2") { _ ->
        catalog.storeSections.mapIndexed { pos, section -> sectionModel(catalog, section, pos, "moonovel://novel/more/${section.id}") }
    }

    // A section's whole list, by its id (tj_id).
    get("v1/recommend.get_more") { call ->
        val id = call.int("tj_id")
        val pos = catalog.storeSections.indexOfFirst { it.id == id }
        if (pos < 0) throw notFound("No store section $id")
        sectionModel(catalog, catalog.storeSections[pos], pos)
    }

    // The quick entries live now, keyed by id.
    get("v1/index.quickentry") { _ ->
        val now = System.currentTimeMillis() / 1000
        ActQuickMapModel(items = catalog.quickEntries.filter { now in it.startTime until it.endTime }.associate {
            it.id.toString() to ActQuickItemModel(it.id, it.title, it.icon, it.url, 1, it.startTime, it.endTime)
        })
    }

    // "Guess you like": the channel's books (all books without one) by score, `limit` from offset.
    get("v1/index.guessyoulike") { call ->
        channelBooks(catalog, call).sortedByDescending { it.score }
            .drop(call.int("offset")).take(call.int("limit")).map { bookModel(catalog, it) }
    }

    // The update list: the channel's books (all without one), latest update first, `limit` from offset.
    get("v1/index.updateBookList") { call ->
        val books = channelBooks(catalog, call).sortedByDescending { it.updateTime }
        UpdateBookListModel(
            total = books.size,
            books = books.drop(call.int("offset")).take(call.int("limit")).map { bookModel(catalog, it) }
        )
    }

    // A channel's page and its discover tab: one list section of the channel's books.
    get("v1/channel.index") { call -> SubRecommendModel(recommend = listOf(channelSection(catalog, call))) }
    get("v1/channel.exclusive") { call -> SubRecommendModel(recommend = listOf(channelSection(catalog, call))) }

    // A discount zone, `limit` books from next_id (the count already sent); next_page is where the
    // next call starts, and a call past the end has no books.
    get("/v1/recommend.discoun_book") { call ->
        val zone = catalog.discountZones.firstOrNull { it.id == call.int("id") }
            ?: throw notFound("No discount zone ${call.param("id")}")
        val from = call.int("next_id")
        val books = catalog.books(zone.bookIds).drop(from).take(call.int("limit"))
        StoreRecommendModel(
            type = "102", name = zone.key, title = zone.name,
            books = books.map { bookModel(catalog, it) }, nextPage = from + books.size
        )
    }

    // The stand-in shows no ads and runs no reader rewards: every switch is off.
    get("v1/version.system_switch") { _ ->
        ReaderWelfareCenterModel(
            first = ReaderWelfareModel(enabled = false),
            second = ReaderWelfareModel(enabled = false),
            third = ReaderWelfareModel(enabled = false)
        )
    }
}

/** The seed's cover URL, or null when the seed has none. */
fun coverModel(book: SeedBook): ImageModel? = book.cover.takeIf { it.isNotBlank() }?.let { ImageModel(vert = it) }

/** A store list in the app's StoreRecommendModel: the list's books at place [pos] of its page. */
fun sectionModel(catalog: Catalog, list: SeedList, pos: Int, url: String = "") = StoreRecommendModel(
    type = list.type.ifEmpty { "102" },
    pos = pos,
    name = list.key,
    title = list.name,
    books = catalog.books(list.bookIds).map { bookModel(catalog, it) },
    url = url
)

/** The books of the channel_id asked for; every book when it is blank. */
fun channelBooks(catalog: Catalog, call: Call): List<SeedBook> {
    val id = call.string("channel_id")
    if (id.isBlank()) return catalog.books
    return catalog.books(channel(catalog, id).bookIds)
}

fun channel(catalog: Catalog, id: String): SeedList =
    catalog.channels.firstOrNull { it.id.toString() == id } ?: throw notFound("No channel $id")

fun channelSection(catalog: Catalog, call: Call) = sectionModel(catalog, channel(catalog, call.string("channel_id")), 0)
