/*
 * Builds a PaymentChannelsResponse from the combined pay-list response. Channels and products are
 * mapped item by item through ActOperationMapper, while the default channel and the notice are
 * copied unchanged. One stateless INSTANCE is shared.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentChannelsPayListModel
import kotlin.jvm.internal.Lambda
import mapper.ActOperationMapper
import app.reader.model.PaymentChannelsResponse

internal class PurchaseDataRepositoryGetPaymentChannelsPayList1 :
    Lambda<PaymentChannelsResponse>(1), Function1<PaymentChannelsPayListModel, PaymentChannelsResponse> {

    override fun invoke(it: PaymentChannelsPayListModel): PaymentChannelsResponse {
        val channels = it.channels.map { model -> ActOperationMapper.toPaymentChannel(model) }
        val products = it.products.map { model -> ActOperationMapper.toPurchaseProduct(model) }
        // Channels and products stay in server order, and empty lists stay empty.
        return PaymentChannelsResponse(channels, products, it.defaultChannel, it.notice)
    }

    companion object {
        @JvmField
        val INSTANCE = PurchaseDataRepositoryGetPaymentChannelsPayList1()
    }
}
