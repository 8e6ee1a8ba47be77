/*
 * Maps the server's recharge-success response for a Google Play subscription into a
 * CompleteOrderResult through ActOperationMapper. It keeps no state, so the single INSTANCE is
 * reused for every call.
 */
package com.elritix.data

import com.elritix.data.network.model.RechargeSuccessModel
import kotlin.jvm.internal.Lambda
import mapper.ActOperationMapper
import app.reader.model.CompleteOrderResult

internal class PurchaseDataRepositoryCompleteGooglePlaySubscription2 :
    Lambda<CompleteOrderResult>(1), Function1<RechargeSuccessModel, CompleteOrderResult> {

    override fun invoke(it: RechargeSuccessModel): CompleteOrderResult {
        return ActOperationMapper.toCompleteOrderResult(it)
    }

    companion object {
        @JvmField
        val INSTANCE = PurchaseDataRepositoryCompleteGooglePlaySubscription2()
    }
}
