package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import kotlin.jvm.internal.Lambda

/** Marks the Google Play order for [sku] as completed once the server confirms the payment. */
internal class PurchaseDataRepositoryCompleteGooglePlay2(
    private val repository: PurchaseDataRepository,
    private val sku: String
) : Lambda<Unit>(1), Function1<PaymentResultModel, Unit> {

    override fun invoke(model: PaymentResultModel) {
        // The payment result is ignored; completion is always recorded under the fixed channel
        // "googleplay".
        repository.coreStore.database.completeOrder(sku, "googleplay")
    }
}
