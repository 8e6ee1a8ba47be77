package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import kotlin.jvm.internal.Lambda
import mapper.ActOperationMapper
import app.reader.model.CompleteOrderResult

/**
 * Maps a payment result for new subscriptions to a CompleteOrderResult. It is stateless and shared
 * through INSTANCE.
 */
internal class PurchaseDataRepositoryCompleteGooglePlaySubscriptionNew2 :
    Lambda<CompleteOrderResult>(1), Function1<PaymentResultModel, CompleteOrderResult> {

    override fun invoke(it: PaymentResultModel): CompleteOrderResult {
        return ActOperationMapper.toCompleteOrderResult(it)
    }

    companion object {
        @JvmField
        val INSTANCE = PurchaseDataRepositoryCompleteGooglePlaySubscriptionNew2()
    }
}
