/*
 * Copies eleven fields of a server PaymentOrderModel into a CreateOrderResult, one to one and in
 * the same order. It keeps no state, so one shared INSTANCE does the mapping.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentOrderModel
import kotlin.jvm.internal.Lambda
import app.reader.model.CreateOrderResult

internal class PurchaseDataRepositoryCreateOrder2 :
    Lambda<CreateOrderResult>(1), Function1<PaymentOrderModel, CreateOrderResult> {

    override fun invoke(it: PaymentOrderModel): CreateOrderResult {
        // The arguments are passed by position, so they must follow the parameter order of the
        // CreateOrderResult constructor.
        return CreateOrderResult(
            it.coin, it.premium, it.price, it.createTime, it.currency, it.status,
            it.orderId, it.expiryTime, it.channel, it.skuId, it.extra
        )
    }

    companion object {
        @JvmField
        val INSTANCE = PurchaseDataRepositoryCreateOrder2()
    }
}
