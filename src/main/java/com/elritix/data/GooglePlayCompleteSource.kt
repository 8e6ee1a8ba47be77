/*
 * Completes a Google Play purchase on subscription: sends it through VerifyPurchaseCallable,
 * passes the result to the repository's completion step, then emits it.
 */
package com.elritix.data

import com.elritix.data.network.model.RechargeSuccessModel
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/** Sends a Google Play purchase to the backend and, once it is accepted, marks its saved order completed. */
class GooglePlayCompleteSource(
    private val repository: PurchaseDataRepository,
    private val packageName: String,
    private val sku: String,
    private val purchaseToken: String,
    private val orderId: String?,
    private val payload: String?
) : SingleOnSubscribe<RechargeSuccessModel> {

    override fun subscribe(emitter: SingleEmitter<RechargeSuccessModel>) {
        try {
            val result = VerifyPurchaseCallable(repository, packageName, sku, purchaseToken, orderId, payload)
                .call() as RechargeSuccessModel
            // Runs only after the send returned; a throw from either step skips the emit and
            // reaches the emitter as an error instead.
            PurchaseDataRepositoryCompleteGooglePlay2(repository, sku).invoke(result)
            emitter.onSuccess(result)
        } catch (e: Exception) {
            emitter.tryOnError(e)
        }
    }
}
