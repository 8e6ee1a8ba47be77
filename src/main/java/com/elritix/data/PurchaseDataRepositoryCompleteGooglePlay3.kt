/*
 * Turns a server recharge-success response into the app's CompleteOrderResult by handing it to
 * ActOperationMapper. One shared, stateless instance serves every Google Play order completion.
 */
package com.elritix.data

import com.elritix.data.network.model.RechargeSuccessModel
import kotlin.jvm.internal.Lambda
import mapper.ActOperationMapper
import app.reader.model.CompleteOrderResult

internal class PurchaseDataRepositoryCompleteGooglePlay3 :
    Lambda<CompleteOrderResult>(1), Function1<RechargeSuccessModel, CompleteOrderResult> {

    override fun invoke(it: RechargeSuccessModel): CompleteOrderResult {
        return ActOperationMapper.toCompleteOrderResult(it)
    }

    companion object {
        @JvmField
        val INSTANCE = PurchaseDataRepositoryCompleteGooglePlay3()
    }
}
