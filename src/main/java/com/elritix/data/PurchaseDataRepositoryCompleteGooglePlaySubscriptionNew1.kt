package com.elritix.data

import com.elritix.data.network.model.RechargeSuccessModel
import kotlin.jvm.internal.Lambda

/** Marks the Google Play subscription order for [sku] as completed. */
internal class PurchaseDataRepositoryCompleteGooglePlaySubscriptionNew1(
    private val repository: PurchaseDataRepository,
    private val sku: String
) : Lambda<Unit>(1), Function1<RechargeSuccessModel, Unit> {

    override fun invoke(model: RechargeSuccessModel) {
        // This uses the same "googleplay" channel as the other Google Play completions. The model
        // is not read.
        repository.coreStore.database.completeOrder(sku, "googleplay")
    }
}
