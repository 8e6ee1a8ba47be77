package billing

import app.payment.ConsumeResult
import app.payment.PurchaseInfo
import app.payment.PurchaseResult

/**
 * Receives what a payment client (group.deny.platform_api.payment.IPaymentClient) reports.
 */
interface PaymentListener {

    fun onSetupFinished()

    fun onPurchaseResult(result: PurchaseResult)

    fun onConsumeResult(result: ConsumeResult)

    /** The purchases the store still holds unconsumed. */
    fun onRestorePurchases(restoreSkus: List<PurchaseInfo>)

    fun onRestoreSubscriptions(restoreSubsSkus: List<PurchaseInfo>)
}
