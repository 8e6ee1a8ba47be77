/*
 * After a rank-type fetch succeeds, serializes the name list to JSON with the cache's Moshi
 * instance and stores it with a write time, then emits the list once and completes.
 */
package com.elritix.data

import com.google.android.play.core.assetpacks.CommonUtils
import com.elritix.data.network.model.RankNameModel
import io.reactivex.FlowableEmitter
/**
 * Action when server fetch rank type success
 */
internal class ListRankingTypeWithCacheSuccess(
    private val repository: RankDataRepository,
    private val sect: Int,
    private val emitter: FlowableEmitter<List<RankNameModel>>
) : (List<RankNameModel>) -> Unit {
    override fun invoke(list: List<RankNameModel>) {
        val cacheStore = repository.coreStore.cacheStore
        val prefix = cacheStore.keyPrefix()
        // For prefix "p" and sect 1 the key is "p:rank_name:1", giving one cached list per sect.
        val key = "$prefix:rank_name:$sect"
        cacheStore.putString(key, CommonUtils.toJsonList(cacheStore.moshiProvider.moshi(), RankNameModel::class.java, list))
        // Record when the cache entry was written
        cacheStore.putLong(System.currentTimeMillis(), "$prefix:$key:time")
        emitter.onNext(list)
        emitter.onComplete()
    }
}
