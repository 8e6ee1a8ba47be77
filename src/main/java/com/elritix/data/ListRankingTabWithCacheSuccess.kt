/*
 * When a tab fetch succeeds, stores the model as JSON in the cache and stamps the write time, then
 * emits the model once and completes the stream.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import io.reactivex.FlowableEmitter
/**
 * Action when server fetch tab success
 */
internal class ListRankingTabWithCacheSuccess(
    private val repository: RankDataRepository,
    private val sect: Int,
    private val emitter: FlowableEmitter<RankingTabListModel>
) : (RankingTabListModel) -> Unit {
    override fun invoke(model: RankingTabListModel) {
        val cacheStore = repository.coreStore.cacheStore
        val prefix = cacheStore.keyPrefix()
        // With prefix "p" and sect 3 the key is "p:rank_tab:3", separate from the "rank_tab2"
        // entries written by the other success handler.
        val key = "$prefix:rank_tab:$sect"
        cacheStore.putString(key, cacheStore.moshiProvider.moshi().adapter(RankingTabListModel::class.java).toJson(model))
        // Record when the cache entry was written
        cacheStore.putLong(System.currentTimeMillis(), "$prefix:$key:time")
        emitter.onNext(model)
        emitter.onComplete()
    }
}
