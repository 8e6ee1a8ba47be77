/*
 * Completes a Huawei purchase on subscription: sends it with extra through SubmitPurchaseCallable,
 * passes the result to the repository's Huawei completion step, then emits it.
 */
package com.elritix.data

import com.elritix.data.network.model.RechargeSuccessModel
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/** Sends a Huawei purchase to the backend and, once it is accepted, marks its saved order completed. */
class HuaWeiCompleteSource(
    private val repository: PurchaseDataRepository,
    private val packageName: String,
    private val sku: String,
    private val purchaseToken: String,
    private val orderId: String?,
    private val payload: String?,
    private val extra: String?
) : SingleOnSubscribe<RechargeSuccessModel> {

    override fun subscribe(emitter: SingleEmitter<RechargeSuccessModel>) {
        try {
            // A call result of another type fails the cast; that and any other Exception here
            // reach the emitter as an error.
            val result = SubmitPurchaseCallable(repository, packageName, sku, purchaseToken, orderId, payload, extra)
                .call() as RechargeSuccessModel
            PurchaseDataRepositoryCompleteHuaWei2(repository, sku, extra).invoke(result)
            emitter.onSuccess(result)
        } catch (e: Exception) {
            emitter.tryOnError(e)
        }
    }
}
