package tracking

import android.content.Context
import app.comment.CommentDatabaseHolder
import app.comment.network.CommentApi
import com.elritix.common.network.NetworkClient
import com.elritix.data.cache.CacheClient
import com.elritix.data.cache.CacheStore

/**
 * The comment module's sources: its own database (the likes the user gave), the cache and the
 * backend's comment service.
 */
class CommentStore(context: Context, client: NetworkClient) {
    val holder: CommentDatabaseHolder = CommentDatabaseHolder(context)

    val cacheStore: CacheStore = CacheStore(CacheClient(context))

    val api: CommentApi = client.create(CommentApi::class.java)
}
