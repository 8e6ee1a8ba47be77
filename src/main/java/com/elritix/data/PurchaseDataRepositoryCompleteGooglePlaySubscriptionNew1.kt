package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import kotlin.jvm.internal.Lambda

/** Marks the Google Play subscription order for [sku] as completed. */
internal class PurchaseDataRepositoryCompleteGooglePlaySubscriptionNew1(
    private val repository: PurchaseDataRepository,
    private val sku: String
) : Lambda<Unit>(1), Function1<PaymentResultModel, Unit> {

    override fun invoke(model: PaymentResultModel) {
        // This uses the same "googleplay" channel as the other Google Play completions. The model
        // is not read.
        repository.coreStore.database.completeOrder(sku, "googleplay")
    }
}
