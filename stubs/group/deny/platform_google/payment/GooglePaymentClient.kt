// Stand-in for the Google Play billing client module, which cannot take payments here.
package group.deny.platform_google.payment

import android.content.Context
import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingClient
import app.payment.ConsumeResult
import app.payment.PurchaseInfo
import app.payment.PurchaseResult
import app.payment.SkuItem
import billing.PaymentListener
import group.deny.platform_api.payment.IPaymentClient
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.Observable

/**
 * Answers unpaid: it connects, knows no store details, holds no purchases, and every purchase or
 * consume ends in UNKNOWN_ERROR. Only a test's own call makes it sell ([storePrices]).
 */
class GooglePaymentClient(context: Context, val listener: PaymentListener) : IPaymentClient {

    /** A Play billing client that is never connected, so any flow it is asked to launch fails. */
    val billingClient: BillingClient = BillingClient.newBuilder(context).setListener { _, _ -> }.enablePendingPurchases().build()

    override fun connect(): Observable<Boolean> = Observable.just(true)

    override fun channelCode(): String = PLATFORM

    override fun platformType(): String = PLATFORM

    override fun querySkuDetails(type: Int, skuIds: List<String>): Observable<List<SkuItem>> =
        Observable.just(skuIds.mapNotNull { id -> storePrices[id]?.let { SkuItem(id, "USD", it, 0L) } })

    override fun launchPurchase(fragment: Fragment, sku: String, orderId: String) {
        if (sku !in storePrices) {
            listener.onPurchaseResult(
                PurchaseResult(ActionStatus.UNKNOWN_ERROR, sku, errorMsg = "billing_unavailable")
            )
            return
        }
        val purchase = PurchaseInfo(sku, "token-$orderId-${held.size}", orderId, false)
        held += purchase
        listener.onPurchaseResult(PurchaseResult(ActionStatus.SUCCESS, sku, purchase))
    }

    override fun restorePurchases() {
        listener.onRestorePurchases(held.toList())
    }

    override fun consume(purchaseToken: String, sku: String) {
        val done = held.removeAll { it.purchaseToken == purchaseToken }
        listener.onConsumeResult(ConsumeResult(if (done) ActionStatus.SUCCESS else ActionStatus.UNKNOWN_ERROR, sku))
    }

    companion object {
        const val PLATFORM = "googleplay"

        /**
         * The test-facing switch: the products the store sells, with their price text. Empty (the
         * store sells nothing, unpaid) unless a test fills it; no app code sets it.
         */
        val storePrices = mutableMapOf<String, String>()

        /** The purchases paid and not yet consumed, which restorePurchases reports. */
        val held = mutableListOf<PurchaseInfo>()
    }
}
