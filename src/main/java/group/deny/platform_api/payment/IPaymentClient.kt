package group.deny.platform_api.payment

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import app.payment.SkuItem
import io.reactivex.Observable

/**
 * One store's billing (Google Play, Huawei). It follows the lifecycle of the screen that created
 * it and reports purchases to that screen's billing.PaymentListener.
 */
interface IPaymentClient : DefaultLifecycleObserver {

    /** Emits once the store is connected. */
    fun connect(): Observable<Boolean>

    /** The channel code the backend knows this store by. */
    fun channelCode(): String

    /** The store's platform name ("googleplay", "huawei"). */
    fun platformType(): String

    /** The store's details of [skuIds]; [type] 0 is in-app products. */
    fun querySkuDetails(type: Int, skuIds: List<String>): Observable<List<SkuItem>>

    /** Starts buying [sku] for the backend's [orderId]; the result goes to onPurchaseResult. */
    fun launchPurchase(fragment: Fragment, sku: String, orderId: String)

    /** Reports the unconsumed purchases to onRestorePurchases. */
    fun restorePurchases()

    /** Consumes a delivered purchase; the result goes to onConsumeResult. */
    fun consume(purchaseToken: String, sku: String)

    /** A result of the store's own pages that the screen received; stores without such pages ignore it. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
}
