/*
 * Builds a CacheComponent from three sources, each stored as Any so that either constructor can
 * fill it. One constructor takes ready providers, and the other builds them from a Context and a
 * NetworkClient. zza_3 resolves each source and casts it, checks the context with
 * CollectionUtils.checkNotNull, then passes all three to CacheComponent.
 */
package tracking

import android.content.Context
import androidx.appcompat.app.b0_2
import cache.CommentCacheStore
import util.CollectionUtils
import com.google.android.play.core.internal.s_2
import com.elritix.common.network.NetworkClient
import com.elritix.data.commentcache.CacheClient
import app.comment.CommentDatabaseHolder

internal class CommentCacheFactory : s_2<CacheComponent> {
    val cacheClient: Any
    val readerDataSource: Any
    val paymentSource: Any

    constructor(cacheClient: s_2<ChapterAdapter>, readerDataSource: s_2<AdsDataRepository>, paymentSource: ContextProvider) {
        this.cacheClient = cacheClient
        this.readerDataSource = readerDataSource
        this.paymentSource = paymentSource
    }

    constructor(context: Context, client: NetworkClient) {
        cacheClient = CommentCacheStore(CacheClient(context))
        readerDataSource = b0_2(client)
        paymentSource = AnalyticsLogger(CommentDatabaseHolder(context))
    }

    override fun zza_3(): CacheComponent {
        // The chapter adapter is cast to ChapterAdapter only at the CacheComponent call, after the
        // other two sources are resolved.
        val chapterAdapter = (cacheClient as s_2<*>).zza_3()
        val adsDataRepository = (readerDataSource as s_2<*>).zza_3() as AdsDataRepository
        // The context comes from paymentSource's instance value, not from any constructor's
        // Context parameter.
        val context = (paymentSource as ContextProvider).instance.value as Context
        CollectionUtils.checkNotNull(context)
        return CacheComponent(chapterAdapter as ChapterAdapter, adsDataRepository, context)
    }
}
