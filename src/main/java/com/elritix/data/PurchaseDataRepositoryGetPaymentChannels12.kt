package com.elritix.data

import com.elritix.data.network.model.PaymentChannelsModel
import kotlin.jvm.internal.Lambda
import io.reactivex.FlowableEmitter
/**
 * Handles a failed channel request: the error is passed on only when a refresh was asked for
 * and no cached channels exist, otherwise an empty channel list is emitted.
 */
internal class PurchaseDataRepositoryGetPaymentChannels12(
    private val model: PaymentChannelsModel?,
    private val refresh: Boolean,
    private val emitter: FlowableEmitter<PaymentChannelsModel>
) : Lambda<Unit>(1), Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        val channels: Collection<*>? = model?.channels
        // The error reaches subscribers only when a refresh was asked for and the cache is null or
        // empty.
        if ((channels == null || channels.isEmpty()) && refresh) {
            emitter.onError(e)
        } else {
            // The cached model itself is not emitted. Subscribers get an empty list with showMore
            // set to false.
            emitter.onNext(PaymentChannelsModel(emptyList(), false))
            emitter.onComplete()
        }
    }
}
