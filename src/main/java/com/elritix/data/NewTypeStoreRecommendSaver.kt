/*
 * Caches a new-type store recommend list with a save time for the current user and sect value,
 * then emits the same list and completes the stream.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter

internal class NewTypeStoreRecommendSaver(
    private val repository: StoreDataRepository,
    private val sect: Int,
    private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) : (List<StoreRecommendModel>) -> Unit {
    override fun invoke(recommend: List<StoreRecommendModel>) {
        val cache = repository.store.cache
        val timestamp = System.currentTimeMillis()
        val userId = repository.store.getUserId().toString()
        val namespace = cache.namespace()
        val json = cache.provider.moshi()
            .adapter<List<StoreRecommendModel>>(
                Types.newParameterizedType(
                    List::class.java,
                    StoreRecommendModel::class.java
                )
            ).toJson(recommend)
        // The keys have no separator before sect. With sect 2 and user 9, the keys after the
        // namespace prefix are store_recommend_new_type_time2_9 and store_recommend_new_type2_9.
        cache.saveTimestamp(timestamp, "$namespace:store_recommend_new_type_time${sect}_$userId")
        cache.saveValue("$namespace:store_recommend_new_type${sect}_$userId", json)
        // The list is emitted as passed, not in its serialized form, and completion follows at
        // once.
        emitter.onNext(recommend)
        emitter.onComplete()
    }
}
