/*
 * Converts a RetainPaymentModel into the app's retain model. The optional charge info is rebuilt
 * as a PaymentInfo, and the title, the enabled flag and the content are copied. It has no state,
 * so one INSTANCE serves all calls.
 */
package com.elritix.data

import com.elritix.data.network.model.RetainPaymentModel
import kotlin.jvm.internal.Lambda
import app.reader.model.PaymentInfo
import model.RetainAction as RetainPayment

internal class PurchaseDataRepositoryGetPaymentRetain1 :
    Lambda<RetainPayment>(1), Function1<RetainPaymentModel, RetainPayment> {

    override fun invoke(it: RetainPaymentModel): RetainPayment {
        val chargeInfo = it.chargeInfo
        // When the server sends no charge info, paymentInfo is null rather than an empty object,
        // so consumers must handle a retain offer that has no product attached.
        val paymentInfo = if (chargeInfo != null) {
            PaymentInfo(
                chargeInfo.productId, chargeInfo.title, chargeInfo.coin, chargeInfo.price,
                chargeInfo.currency, chargeInfo.premium, chargeInfo.skuId, chargeInfo.discount,
                chargeInfo.bonus, chargeInfo.image, chargeInfo.description, chargeInfo.type,
                chargeInfo.status, chargeInfo.days, chargeInfo.limit
            )
        } else {
            null
        }
        return RetainPayment(paymentInfo, it.title, it.enabled, it.content)
    }

    companion object {
        @JvmField
        val INSTANCE = PurchaseDataRepositoryGetPaymentRetain1()
    }
}
