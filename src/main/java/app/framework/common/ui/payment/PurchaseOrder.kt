package app.framework.common.ui.payment

/**
 * A store purchase to be completed with the backend: the backend's order id, the product, the
 * store's token and signed data, and the channel (store) it was bought through.
 */
data class PurchaseOrder(
    val orderId: String,
    val productId: String,
    val purchaseToken: String,
    val purchaseData: String,
    val channel: String
)
