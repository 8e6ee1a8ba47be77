/*
 * When called, verifies a purchase with the backend, adding the cached device uuid, and returns
 * the network result unchanged.
 */
package com.elritix.data

import java.util.concurrent.Callable

class VerifyPurchaseCallable(
    val parent: PurchaseDataRepository,
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val orderInfo: String?,
    val extraData: String?
) :
    Callable<Any?> {

    override fun call(): Any? {
        val coreStore = parent.coreStore
        val uuid = coreStore.cacheStore.uuid()
        // The uuid follows orderInfo here, unlike submitPurchase.
        return coreStore.network.verifyPurchase(
            packageName,
            sku,
            purchaseToken,
            orderInfo,
            uuid,
            extraData
        )
    }
}
