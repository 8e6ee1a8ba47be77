/*
 * Turns a Play Billing product details response into a list of ProductWrapper values, emits it
 * once on an Observable, then completes. The same response refills the billing state's
 * productDetailMap. When a banner page is shown, it starts the recommendation show timer for the
 * activity at that position. Which pair of constructor arguments is passed decides which callback
 * can run without a cast failure.
 */
package app.framework.common.ui.mine

import billing.ProductDeal
import billing.ProductWrapper
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import group.deny.platform_google.payment.BillingSubscribeState
import io.reactivex.ObservableEmitter
import app.reader.model.ActListResponse
import elritix.io.component.widget.BannerView

// Shared by the product details query (emitter, billing state) and the banner (fragment, activity list).
class MineBillingListener(private val first: Any, private val second: Any) :
    BannerView.OnBannerShowListener, ProductDetailsResponseListener {

    @Suppress("UNCHECKED_CAST")
    override fun onProductDetailsResponse(billingResult: BillingResult, list: MutableList<ProductDetails>) {
        // Both casts throw ClassCastException if this instance was built with the fragment and
        // response pair meant for onBannerShow.
        val emitter = first as ObservableEmitter<List<ProductWrapper>>
        val state = second as BillingSubscribeState
        val billingResponseCode = billingResult.responseCode
        // Response code 0 is BillingResponseCode.OK; any other code emits an empty list, so
        // subscribers still get one value before completion.
        if (billingResponseCode == 0) {
            list.toString()
            val wrappers = list.map { product ->
                val productId: String = product.productId
                // Fallback wrapper with empty currency and price and zero micros; it is kept when
                // no usable price is found, such as a subscription with no base phase.
                var wrapper = ProductWrapper(productId, "", "", 0L, true)
                val isSubs = product.productType == "subs"
                if (isSubs) {
                    var basePhase: ProductDetails.PricingPhase? = null
                    val deals = ArrayList<ProductDeal>()
                    // An offer with no offerId is the base plan, priced by its recurrenceMode 1
                    // (INFINITE_RECURRING) phase; an offer with an id adds its recurrenceMode 2
                    // (FINITE_RECURRING) phase as a deal, and one lacking that phase is dropped.
                    product.subscriptionOfferDetails?.forEach { offer ->
                        if (offer.offerId.isNullOrEmpty()) {
                            // If several offers lack an id, the last one processed decides
                            // basePhase and can set it back to null.
                            basePhase = offer.pricingPhases.pricingPhaseList.firstOrNull { it.recurrenceMode == 1 }
                        } else {
                            val phase = offer.pricingPhases.pricingPhaseList.firstOrNull { it.recurrenceMode == 2 }
                            if (phase != null) {
                                deals.add(ProductDeal(offer.offerId ?: "", phase.formattedPrice, phase.priceAmountMicros))
                            }
                        }
                    }
                    // Copied to a local val because basePhase is a captured var and cannot be
                    // smart-cast.
                    val price = basePhase
                    if (price != null) {
                        // The fifth argument is true only when at least one deal was collected;
                        // the deal list travels with the wrapper.
                        wrapper = ProductWrapper(
                            productId,
                            price.priceCurrencyCode,
                            price.formattedPrice,
                            price.priceAmountMicros,
                            deals.isNotEmpty(),
                            true,
                            deals
                        )
                    }
                } else {
                    // One-time products take their price from oneTimePurchaseOfferDetails; if it
                    // is absent the fallback wrapper stays.
                    val price = product.oneTimePurchaseOfferDetails
                    if (price != null) {
                        wrapper = ProductWrapper(
                            productId,
                            price.priceCurrencyCode,
                            price.formattedPrice,
                            price.priceAmountMicros,
                            available = true
                        )
                    }
                }
                wrapper
            }

            // Wrappers are emitted before the map is refilled; the map is cleared, then keyed by
            // productId, so a repeated id keeps the last ProductDetails.
            emitter.onNext(wrappers)
            (state.productDetailMap).apply {
                clear()
                list.forEach {
                    put(it.productId, it)
                }
            }
        } else {
            emitter.onNext(emptyList())
        }

        // Runs after both branches, so the Observable ends after exactly one onNext.
        emitter.onComplete()
    }

    /**
     * Uses position as the index into operations for the module id, event id and group id reported
     * to the sensors view model.
     */
    override fun onBannerShow(position: Int) {
        val fragment = first as MineFragment
        val res = second as ActListResponse
        (fragment.sensorsViewModel.value).startOrCancelRecommendShowTimer(
            activityId = "2",
            moduleId = res.operations[position].id.toString(),
            moduleLocation = position.toString(),
            recommendationSwitch = true,
            eventData = res.operations[position].eventId, groupId = res.operations[position].groupId.toString()
        )
    }
}
