package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import kotlin.jvm.internal.Lambda
import mapper.ActOperationMapper
import app.reader.model.CompleteOrderResult

/**
 * Maps a payment result to a CompleteOrderResult. It holds no state, so the single shared INSTANCE
 * is reused.
 */
internal class PurchaseDataRepositoryCompleteGooglePlay3 :
    Lambda<CompleteOrderResult>(1), Function1<PaymentResultModel, CompleteOrderResult> {

    override fun invoke(it: PaymentResultModel): CompleteOrderResult {
        return ActOperationMapper.toCompleteOrderResult(it)
    }

    companion object {
        @JvmField
        val INSTANCE = PurchaseDataRepositoryCompleteGooglePlay3()
    }
}
