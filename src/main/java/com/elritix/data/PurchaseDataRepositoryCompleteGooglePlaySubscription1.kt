package com.elritix.data

import com.elritix.data.network.model.RechargeSuccessModel
import kotlin.jvm.internal.Lambda

/** Marks the Google Play subscription order for [sku] as completed. */
internal class PurchaseDataRepositoryCompleteGooglePlaySubscription1(
    private val repository: PurchaseDataRepository,
    private val sku: String
) : Lambda<Unit>(1), Function1<RechargeSuccessModel, Unit> {

    override fun invoke(model: RechargeSuccessModel) {
        // Subscriptions complete under the same "googleplay" channel as one-time purchases. The
        // model is unused.
        repository.coreStore.database.completeOrder(sku, "googleplay")
    }
}
