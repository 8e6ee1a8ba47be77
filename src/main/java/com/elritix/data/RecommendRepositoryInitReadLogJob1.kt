/*
 * Builds an initial read-history snapshot for the current user. Every recommended book is paired
 * with a new BookExtensionModel, and the whole list is stored in the cache as JSON under
 * init_read_history_ plus the user id.
 */
package com.elritix.data

import com.google.android.play.core.assetpacks.CommonUtils
import com.elritix.data.network.model.BookAndExtensionModel
import com.elritix.data.network.model.BookExtensionModel
import com.elritix.data.network.model.RecommendModel
internal class RecommendRepositoryInitReadLogJob1(
    private val repository: RecommendRepository
) : Function1<RecommendModel, Unit> {

    override fun invoke(it: RecommendModel) {

        var cache = repository.sources.cacheStore
        var userId = repository.sources.getUserId()
        val list = mutableListOf<BookAndExtensionModel>()
        it.books.map {

            // The timestamp is in whole seconds, so 5250 ms becomes 5. The clock is read again for
            // each book.
            val bookExtension = BookExtensionModel(
                it.id,
                0,
                1,
                0,
                "",
                System.currentTimeMillis() / 1000,
                false,
                false,
                userId,
                false,
                "",
                ""
            )
            list.add(BookAndExtensionModel(it, bookExtension))
        }

        val json = CommonUtils.toJsonList(cache.provider.moshi(), BookAndExtensionModel::class.java, list.toList())

        // With user 7 the key is init_read_history_7, and unlike the other cache keys it carries
        // no cache prefix.
        cache.putString("init_read_history_" + userId, json)
    }
}
