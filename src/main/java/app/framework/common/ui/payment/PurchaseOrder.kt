package app.framework.common.ui.payment

/**
 * A store purchase to be completed with the backend: the app's package, the product, the store's
 * token, the backend's order id, the signed data, and the channel (store) it was bought through.
 */
data class PurchaseOrder(
    val packageName: String,
    val productId: String,
    val purchaseToken: String,
    val orderId: String,
    val purchaseData: String,
    val channel: String
)
