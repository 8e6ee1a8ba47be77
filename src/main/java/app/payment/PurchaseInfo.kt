/*
 * Immutable data record describing one purchase by sku, token, order id, channel and
 * acknowledgement state.
 */
package app.payment

/**
 * The primary constructor is private, so callers build instances through the four-argument
 * constructor, which fills in channel.
 */
data class PurchaseInfo private constructor(
    val skuId: String,
    val purchaseToken: String,
    val orderId: String,
    val channel: String,
    val isAcknowledge: Boolean
) {
    // The channel is always Google Play.
    constructor(
        skuId: String,
        purchaseToken: String,
        orderId: String,
        isAcknowledge: Boolean
    ) : this(skuId, purchaseToken, orderId, "googleplay", isAcknowledge)
}
