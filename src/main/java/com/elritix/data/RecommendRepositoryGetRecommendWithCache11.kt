/*
 * Caches a recommendation response for one page, section and user. The JSON and the write time are
 * stored under keys built from the cache prefix, appPage, section and user id, and then the model
 * is emitted and the emitter completed.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import io.reactivex.FlowableEmitter
internal class RecommendRepositoryGetRecommendWithCache11(
    private val repository: RecommendRepository,
    private val sect: Int,
    private val appPage: String,
    private val emitter: FlowableEmitter<RecommendModel>
) : Function1<RecommendModel, Unit> {

    override fun invoke(it: RecommendModel) {
        val cache = repository.sources.cacheStore
        val timeNow = System.currentTimeMillis()
        val userId = repository.sources.userId.toString()
        val prefix = cache.keyPrefix()
        val section = sect

        val json = cache.moshiProvider.moshi().adapter(RecommendModel::class.java).toJson(it)

        // With prefix p, page home, section 2 and user 7, the keys are p:home:recommend_time:2_7
        // and p:home:recommend:2_7.
        cache.putLong("$prefix:$appPage:" + "recommend_time:${section}_$userId", timeNow)
        cache.putString("$prefix:$appPage:recommend:${section}_$userId", json)

        emitter.onNext(it)
        emitter.onComplete()
    }
}
