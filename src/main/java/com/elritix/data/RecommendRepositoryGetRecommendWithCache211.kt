/*
 * Caches a second-style recommendation for a page and user, keyed by the cache's defaultSection()
 * rather than a caller-given section. It stores the JSON and the write time, then emits the model
 * and completes.
 */
package com.elritix.data

import com.elritix.data.network.model.Recommend2Model
import io.reactivex.FlowableEmitter
internal class RecommendRepositoryGetRecommendWithCache211(
    private val repository: RecommendRepository,
    private val appPage: String,
    private val emitter: FlowableEmitter<Recommend2Model>
) : Function1<Recommend2Model, Unit> {

    override fun invoke(it: Recommend2Model) {
        val cache = repository.sources.cacheStore
        val timeNow = System.currentTimeMillis()
        val userId = repository.sources.getUserId().toString()
        val prefix = cache.keyPrefix()

        val json = cache.provider.moshi().adapter(Recommend2Model::class.java).toJson(it)

        // With prefix p, page home, default section 1 and user 7, the time key is
        // p:home:recommend2_time:1_7.
        cache.putTime(
            timeNow,
            "$prefix:$appPage:" + "recommend2_time:${cache.defaultSection()}_$userId"
        )
        cache.putString("$prefix:$appPage:recommend2:${cache.defaultSection()}_$userId", json)

        emitter.onNext(it)
        emitter.onComplete()
    }
}
