// Stand-in for the app's backend: the store endpoints (channels, the store feed) and the app's start-up switches.
package backend

import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.DiscoverChannelModel
import com.elritix.data.network.model.ImageModel
import com.elritix.data.network.model.ReaderWelfareCenterModel
import com.elritix.data.network.model.ReaderWelfareModel
import com.elritix.data.network.model.StoreRecommendModel

fun Routes.storeRoutes(store: Store) {
    val catalog = store.catalog

    // The catalog's channels; one set for every reader preference (section).
    get("v1/index.channelList") { _ ->
        DiscoverChannelListModel(channels = catalog.channels.map { DiscoverChannelModel(id = it.id.toString(), title = it.name) })
    }

    // The store page: the catalog's sections in order, each with its books.
    get("v1/recommend.index2") { _ ->
        catalog.storeSections.mapIndexed { pos, section ->
            StoreRecommendModel(
                type = section.type,
                pos = pos,
                name = section.key,
                title = section.name,
                books = catalog.books(section.bookIds).map { bookModel(catalog, it) }
            )
        }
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
