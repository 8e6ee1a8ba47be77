/*
 * Saves a navigation list and its save time in the cache per sect and user, then emits the list
 * and completes.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreNavigationModel
import io.reactivex.FlowableEmitter

internal class StoreNavigationSaver(
    private val repository: StoreDataRepository,
    private val sect: Int,
    private val emitter: FlowableEmitter<List<StoreNavigationModel>>
) : (List<StoreNavigationModel>) -> Unit {
    override fun invoke(navigation: List<StoreNavigationModel>) {
        val cache = repository.store.cache
        val timestamp = System.currentTimeMillis()
        val userId = repository.store.getUserId().toString()
        val json = cache.provider.moshi()
            .adapter<List<StoreNavigationModel>>(
                Types.newParameterizedType(
                    List::class.java,
                    StoreNavigationModel::class.java
                )
            ).toJson(navigation)
        // Unlike the other savers, these keys carry no namespace prefix. With sect 1 and user 7,
        // the keys are store_navigation_time1_7 and store_navigation1_7.
        cache.saveTimestamp(timestamp, "store_navigation_time${sect}_$userId")
        cache.saveValue("store_navigation${sect}_$userId", json)
        emitter.onNext(navigation)
        emitter.onComplete()
    }
}
