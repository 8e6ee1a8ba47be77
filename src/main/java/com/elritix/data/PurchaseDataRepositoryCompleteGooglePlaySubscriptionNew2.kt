/*
 * Converts the recharge-success response of the newer Google Play subscription path into a
 * CompleteOrderResult by delegating to ActOperationMapper. It holds no state, so the one shared
 * INSTANCE can serve every call.
 */
package com.elritix.data

import com.elritix.data.network.model.RechargeSuccessModel
import kotlin.jvm.internal.Lambda
import mapper.ActOperationMapper
import app.reader.model.CompleteOrderResult

internal class PurchaseDataRepositoryCompleteGooglePlaySubscriptionNew2 :
    Lambda<CompleteOrderResult>(1), Function1<RechargeSuccessModel, CompleteOrderResult> {

    override fun invoke(it: RechargeSuccessModel): CompleteOrderResult {
        return ActOperationMapper.toCompleteOrderResult(it)
    }

    companion object {
        @JvmField
        val INSTANCE = PurchaseDataRepositoryCompleteGooglePlaySubscriptionNew2()
    }
}
