package com.elritix.data

import com.elritix.data.network.model.RechargeSuccessModel
import kotlin.jvm.internal.Lambda

/** Marks the Google Play order for [sku] as completed once the server confirms the payment. */
internal class PurchaseDataRepositoryCompleteGooglePlay2(
    private val repository: PurchaseDataRepository,
    private val sku: String
) : Lambda<Unit>(1), Function1<RechargeSuccessModel, Unit> {

    override fun invoke(model: RechargeSuccessModel) {
        // The payment result is ignored; completion is always recorded under the fixed channel
        // "googleplay".
        repository.coreStore.database.completeOrder(sku, "googleplay")
    }
}
