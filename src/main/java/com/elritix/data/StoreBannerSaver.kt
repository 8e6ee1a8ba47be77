/*
 * Writes a banner list and its fetch time to the cache, keyed by namespace, sect, user and
 * channel, then emits the list and completes.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.network.model.BannerModel
import io.reactivex.FlowableEmitter

internal class StoreBannerSaver(
    private val repository: StoreDataRepository,
    private val sect: Int,
    private val channelId: Int,
    private val emitter: FlowableEmitter<List<BannerModel>>
) : (List<BannerModel>) -> Unit {
    override fun invoke(banner: List<BannerModel>) {
        val cache = repository.store.cache
        val timestamp = System.currentTimeMillis()
        val userId = repository.store.getUserId().toString()
        val namespace = cache.namespace()
        // Here the user id comes before the channel id, unlike in the recommend keys. With sect 1,
        // user 7 and channel 3, the key is store_banner_time1_7_3.
        cache.saveTimestamp(timestamp, "$namespace:store_banner_time${sect}_${userId}_$channelId")
        val json = cache.provider.moshi()
            .adapter<List<BannerModel>>(
                Types.newParameterizedType(
                    List::class.java,
                    BannerModel::class.java
                )
            ).toJson(banner)
        // The value key mirrors the time key without the _time part, for example
        // store_banner1_7_3.
        cache.saveValue("$namespace:store_banner${sect}_${userId}_$channelId", json)

        emitter.onNext(banner)
        emitter.onComplete()
    }
}
