/*
 * Serves two unrelated roles through shared fields: it emits cached recommendations and refreshes
 * them from the network, and it starts a Google Play purchase flow from a SKU query. Each
 * constructor fills first, second, third and key with different types, and each callback casts
 * them back. Only the callback that matches the constructor used may be invoked; the other throws
 * ClassCastException.
 */
package com.elritix.data

import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.elritix.common.transform.resolveError
import com.elritix.data.network.model.RecommendModel
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_google.payment.GooglePaymentClient
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import app.payment.PurchaseResult

// Holds either a cached recommend request or a Google Play SKU query, depending on the constructor used.
internal class RecommendCacheTask : FlowableOnSubscribe<RecommendModel>, SkuDetailsResponseListener {
    /**
     * Page for the recommend role, payment client for the purchase role.
     */
    private val first: Any?
    private val second: Any
    /**
     * App page name for the recommend role, or the order id set on the billing flow.
     */
    private val key: String
    /**
     * Page size for the recommend role, or the Fragment whose activity hosts the billing flow.
     */
    private val third: Any?

    constructor(
        page: Int?,
        repository: RecommendRepository,
        appPage: String,
        size: Int?,
    ) {
        first = page
        second = repository
        key = appPage
        third = size
    }

    constructor(
        orderId: String,
        payment: GooglePaymentClient,
        fragment: Fragment,
        skuId: String,
    ) {
        key = orderId
        first = payment
        third = fragment
        second = skuId
    }

    override fun subscribe(emitter: FlowableEmitter<RecommendModel>) {
        val page = first as Int?
        val repository = second as RecommendRepository
        val size = third as Int?
        val appPage = key
        val sources = repository.sources

        // An explicit page wins over the section stored in cacheStore; both the data key and the
        // time key include it and the user id.
        val section = page ?: sources.cacheStore.getSection()
        val cacheStore = sources.cacheStore
        val id = sources.userId.toString()
        val (ttl, result) = cacheStore.run {
            val prefix = keyPrefix()
            val dataStr = getString("$prefix:$appPage:recommend:${section}_$id", "")

            // A blank cache gives time 0 and an empty model, which forces the network branch
            // below.
            if (dataStr.isBlank()) Pair(0L, RecommendModel()) else Pair(
                getLong("$prefix:$appPage:recommend_time:${section}_$id"),
                moshiProvider.moshi().adapter(RecommendModel::class.java).fromJson(dataStr) ?: RecommendModel()
            )
        }

        if (!result.books.isNullOrEmpty()) {
            emitter.onNext(result)
        }

        // Completes from cache only with a nonzero time, books present and an age within
        // cacheDuration; a time stored at 10:00 with 30 minutes stays fresh until 10:30.
        if (ttl != 0L && ttl + repository.cacheDuration >= System.currentTimeMillis() && !result.books.isNullOrEmpty()) {
            emitter.onComplete()
        } else {
            sources.network.api.fetchRecommend(appPage, section, size).resolveError()
                .doOnSuccess(RecommendRepositoryGetRecommendWithCache11(repository, section, appPage, emitter))
                .doOnError {
                    // An error after cached books were shown ends the stream normally;
                    // onErrorComplete below keeps the detached subscription from raising it again.
                    if (result.books.isNullOrEmpty()) emitter.onError(it) else emitter.onComplete()
                }
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        }
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult, list: MutableList<SkuDetails>?) {
        val payment = first as GooglePaymentClient
        val fragment = third as Fragment
        val skuId = second as String
        val orderId = key
        // Response code 0 is OK in Play Billing; any other code, or an empty list, reports an
        // unknown error for skuId.
        if (billingResult.responseCode == 0) {
            val details = list?.firstOrNull()
            if (details != null) {
                val params = BillingFlowParams.newBuilder()
                    .setSkuDetails(details)
                    .setObfuscatedAccountId(orderId)
                    .build()
                // Only the first SKU detail is used, with the order id set as the account id of
                // the flow.
                payment.billingClient.launchBillingFlow(fragment.requireActivity(), params)
            } else {
                payment.listener?.onPurchaseResult(
                    PurchaseResult(ActionStatus.UNKNOWN_ERROR, skuId, purchaseInfo = null, errorMsg = "gp_no_SKU")
                )
            }
        } else {
            payment.listener?.onPurchaseResult(
                PurchaseResult(ActionStatus.UNKNOWN_ERROR, skuId, purchaseInfo = null, errorMsg = "gp_no_SKU")
            )
        }
    }
}
