/*
 * Stores a freshly fetched PaymentChannelsModel in the cache, keyed by user id and mark, and then
 * delivers it on the Flowable. The fetch time and the Moshi JSON go under matching keys.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.cache.store
import kotlin.jvm.internal.Lambda
import io.reactivex.FlowableEmitter
/** Caches the fetched payment channels per user and [mark], then emits them. */
internal class PurchaseDataRepositoryGetPaymentChannels11(
    private val repository: PurchaseDataRepository,
    private val mark: String,
    private val emitter: FlowableEmitter<PaymentChannelsModel>
) : Lambda<Unit>(1), Function1<PaymentChannelsModel, Unit> {

    override fun invoke(model: PaymentChannelsModel) {
        val cacheStore = repository.coreStore.cacheStore
        val currentTimeMillis = System.currentTimeMillis()
        val userId = repository.coreStore.getUserId().toString()
        // putLong takes the value before the key. For example, user 42 with mark "vip" gives the
        // key payment_channel_time_42_vip, and the JSON is stored under payment_channel_42_vip.
        cacheStore.putLong(currentTimeMillis, "payment_channel_time_" + userId + "_" + mark)
        val json = cacheStore.store.moshi().adapter(PaymentChannelsModel::class.java).toJson(model)
        cacheStore.putString("payment_channel_" + userId + "_" + mark, json)
        // Both cache writes finish before onNext, so subscribers get the channels only after they
        // are stored. onComplete then ends the stream after this single item.
        emitter.onNext(model)
        emitter.onComplete()
    }
}
