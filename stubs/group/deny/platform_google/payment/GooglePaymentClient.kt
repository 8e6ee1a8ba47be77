// Stand-in for the Google Play billing client module, which cannot take payments here.
package group.deny.platform_google.payment

import android.content.Context
import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingClient
import app.payment.ConsumeResult
import app.payment.PurchaseResult
import app.payment.SkuItem
import billing.PaymentListener
import group.deny.platform_api.payment.IPaymentClient
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.Observable

/**
 * Answers unpaid: it connects, knows no store details, holds no purchases, and every purchase or
 * consume ends in UNKNOWN_ERROR.
 */
class GooglePaymentClient(context: Context, val listener: PaymentListener) : IPaymentClient {

    /** A Play billing client that is never connected, so any flow it is asked to launch fails. */
    val billingClient: BillingClient = BillingClient.newBuilder(context).setListener { _, _ -> }.enablePendingPurchases().build()

    override fun connect(): Observable<Boolean> = Observable.just(true)

    override fun channelCode(): String = PLATFORM

    override fun platformType(): String = PLATFORM

    override fun querySkuDetails(type: Int, skuIds: List<String>): Observable<List<SkuItem>> =
        Observable.just(emptyList())

    override fun launchPurchase(fragment: Fragment, sku: String, orderId: String) {
        listener.onPurchaseResult(
            PurchaseResult(ActionStatus.UNKNOWN_ERROR, sku, errorMsg = "billing_unavailable")
        )
    }

    override fun restorePurchases() {
        listener.onRestorePurchases(emptyList())
    }

    override fun consume(purchaseToken: String, sku: String) {
        listener.onConsumeResult(ConsumeResult(ActionStatus.UNKNOWN_ERROR, sku))
    }

    companion object {
        const val PLATFORM = "googleplay"
    }
}
