/*
 * When top rankings load successfully, writes them to the cache as a JSON list along with a
 * timestamp, then emits the list once and completes the stream.
 */
package com.elritix.data

import com.google.android.play.core.assetpacks.CommonUtils
import com.elritix.data.network.model.TopRankingModel
import io.reactivex.FlowableEmitter
/**
 * Action when server get top rankings success and update cache
 */
internal class ListTopRankingSuccess(
    private val repository: RankDataRepository,
    private val sect: Int,
    private val emitter: FlowableEmitter<List<TopRankingModel>>
) : (List<TopRankingModel>) -> Unit {
    override fun invoke(list: List<TopRankingModel>) {
        val cacheStore = repository.coreStore.cacheStore
        val prefix = cacheStore.keyPrefix()
        val json = CommonUtils.toJsonList(cacheStore.moshiProvider.moshi(), TopRankingModel::class.java, list)
        // For prefix "p" and sect 2 this writes "p:top-ranking-list:2", and the timestamp goes
        // under "p:top-ranking-list:2:time".
        cacheStore.putString("$prefix:top-ranking-list:$sect", json)
        // Record when the cache entry was written
        cacheStore.putLong(System.currentTimeMillis(), "$prefix:top-ranking-list:$sect:time")
        emitter.onNext(list)
        emitter.onComplete()
    }
}
