/*
 * Maps a server PaymentChannelsModel to the app's PaymentChannels. Each channel goes through
 * ActOperationMapper, and the showMore flag is copied. One stateless INSTANCE is shared.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentChannelsModel
import kotlin.jvm.internal.Lambda
import mapper.ActOperationMapper
import model.PaymentChannels

internal class PurchaseDataRepositoryGetPaymentChannels2 :
    Lambda<PaymentChannels>(1), Function1<PaymentChannelsModel, PaymentChannels> {

    override fun invoke(it: PaymentChannelsModel): PaymentChannels {
        val channels = it.channels.map { model -> ActOperationMapper.toPaymentChannel(model) }
        // The channel order is kept, and an empty channel list gives an empty PaymentChannels
        // list.
        return PaymentChannels(channels, it.showMore)
    }

    companion object {
        @JvmField
        val INSTANCE = PurchaseDataRepositoryGetPaymentChannels2()
    }
}
