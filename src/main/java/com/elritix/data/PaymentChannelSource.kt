/*
 * Emits the current user's payment channels to a Flowable subscriber. A cached non-empty list
 * comes first, then a network result, which is cached per user and mark together with its fetch
 * time. A network failure ends the stream quietly when a non-empty cached list was emitted;
 * otherwise it is passed on as an error.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentChannelsModel
import java.io.IOException

class PaymentChannelSource(val owner: PurchaseDataRepository) :
    io.reactivex.FlowableOnSubscribe<PaymentChannelsModel> {

    /**
     * Suffix of both cache keys: user 42 gives "payment_channel_42_google" and
     * "payment_channel_time_42_google".
     */
    val mark = "google"
    /**
     * Being true, it makes the freshness check below always fall through to the request.
     */
    val alwaysRefresh: Boolean = true

    @Throws(IOException::class)
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<PaymentChannelsModel>) {
        // Get local caches
        val coreStore = owner.coreStore
        val cacheStore = coreStore.cacheStore
        val uid = coreStore.userId.toString()
        val cache = cacheStore.getString("payment_channel_${uid}_$mark", "")
        // A blank cache gives (0, null). JSON that parses to null still gives an empty model, so
        // modelLocal is non-null there.
        val timeAndModel: Pair<Long, PaymentChannelsModel?> = if (cache.isBlank()) {
            0L to null
        } else {
            val time = cacheStore.getLong("payment_channel_time_${uid}_$mark")
            val model = cacheStore.moshiProvider.moshi()
                .adapter(PaymentChannelsModel::class.java).fromJson(cache)
            time to (model ?: PaymentChannelsModel())
        }

        val lastTime = timeAndModel.first
        val modelLocal = timeAndModel.second

        if (modelLocal?.channels?.isNotEmpty() == true) {
            emitter.onNext(modelLocal)
        }

        // Skip the request only while the cache is still fresh
        val refresh = alwaysRefresh
        // The request is skipped only if the cache was written today, within cacheDuration, holds
        // a model and refresh is off.
        if (app.util.DateHelpers.isToday(lastTime) &&
            lastTime + owner.cacheDuration >= System.currentTimeMillis() &&
            modelLocal != null &&
            !refresh
        ) {
            emitter.onComplete()
        } else {
            val request = coreStore.network.api.fetchPaymentChannels().compose(com.elritix.common.transform.SingleErrorResolver())
            val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(request) { modelNetwork ->
                emitter.onNext(modelNetwork)
                val store = owner.coreStore.cacheStore
                val userId = owner.coreStore.userId.toString()
                store.putString(
                    "payment_channel_${userId}_$mark",
                    store.moshiProvider.moshi().adapter(PaymentChannelsModel::class.java).toJson(modelNetwork)
                )
                store.putLong(
                    System.currentTimeMillis(),
                    "payment_channel_time_${userId}_$mark"
                )
                emitter.onComplete()
            }
            // The error is swallowed only when a non-empty cached list was already emitted;
            // otherwise it reaches the subscriber.
            val handled = io.reactivex.internal.operators.single.SingleDoOnError(saved) {
                if (modelLocal?.channels?.isNotEmpty() == true && refresh) {
                    emitter.onComplete()
                } else {
                    emitter.onError(it)
                }
            }
            // The error was already routed to the emitter above, so the Completable drops it.
            io.reactivex.internal.operators.completable.CompletableOnErrorComplete(
                io.reactivex.internal.operators.completable.CompletableFromSingle(handled), io.reactivex.internal.functions.Functions.alwaysTrue()
            ).subscribe()
        }
    }
}
