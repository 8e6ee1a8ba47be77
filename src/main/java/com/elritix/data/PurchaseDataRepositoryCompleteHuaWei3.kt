/*
 * Turns the server's recharge-success response for a Huawei order into the app's
 * CompleteOrderResult through ActOperationMapper. It keeps no state, so the one INSTANCE is shared
 * by all callers.
 */
package com.elritix.data

import com.elritix.data.network.model.RechargeSuccessModel
import kotlin.jvm.internal.Lambda
import mapper.ActOperationMapper
import app.reader.model.CompleteOrderResult

internal class PurchaseDataRepositoryCompleteHuaWei3 :
    Lambda<CompleteOrderResult>(1), Function1<RechargeSuccessModel, CompleteOrderResult> {

    override fun invoke(it: RechargeSuccessModel): CompleteOrderResult {
        return ActOperationMapper.toCompleteOrderResult(it)
    }

    companion object {
        @JvmField
        val INSTANCE = PurchaseDataRepositoryCompleteHuaWei3()
    }
}
