/*
 * When called, submits a purchase to the backend with the cached device uuid added and returns the
 * network result unchanged.
 */
package com.elritix.data

import java.util.concurrent.Callable

internal class SubmitPurchaseCallable(
    val parent: PurchaseDataRepository,
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val orderInfo: String?,
    val extraData: String?,
    val receipt: String?
) : Callable<Any?> {
    override fun call(): Any? {
        val coreStore = parent.coreStore
        val uuid = coreStore.cacheStore.uuid()
        // The uuid goes right after purchaseToken here; verifyPurchase takes it after orderInfo.
        return coreStore.network.submitPurchase(
            packageName,
            sku,
            purchaseToken,
            uuid,
            orderInfo,
            extraData,
            receipt
        )
    }
}
