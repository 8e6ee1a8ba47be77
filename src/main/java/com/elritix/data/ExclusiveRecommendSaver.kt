/*
 * Stores a fetched recommend result in the cache under user- and channel-specific keys, then emits
 * it to the stream and ends the stream. It takes the whole response model but stores and emits
 * only its recommend list.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import io.reactivex.FlowableEmitter

internal class ExclusiveRecommendSaver(
    private val repository: StoreDataRepository,
    private val sect: Int,
    private val channelId: String,
    private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) : (SubRecommendModel) -> Unit {
    override fun invoke(model: SubRecommendModel) {
        val cache = repository.store.cache
        val timestamp = System.currentTimeMillis()
        val recommend = model.recommend
        // The user id is part of both keys, so each user keeps a separate cached copy and save
        // time.
        val userId = repository.store.getUserId().toString()
        val namespace = cache.namespace()
        val json = cache.provider.moshi()
            .adapter<List<StoreRecommendModel>>(
                Types.newParameterizedType(
                    List::class.java,
                    StoreRecommendModel::class.java
                )
            ).toJson(recommend)
        // The timestamp and value keys differ by the _time infix, and the time key has no
        // underscore before sect. With sect 1, channel "a" and user 7, the keys are
        // exclusive_recommend_time1_a_7 and exclusive_recommend_1_a_7.
        cache.saveTimestamp(timestamp, "$namespace:exclusive_recommend_time${sect}_${channelId}_$userId")
        cache.saveValue("$namespace:exclusive_recommend_${sect}_${channelId}_$userId", json)
        // Emission follows both cache writes, and completing right after means one item per
        // successful fetch.
        emitter.onNext(model.recommend)
        emitter.onComplete()
    }
}
