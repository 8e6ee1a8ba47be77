package app.reader.model

import com.elritix.domain.model.PurchaseProduct

/**
 * The payment channels with the products on sale through them.
 */
data class PaymentChannelsResponse(
    val channels: List<PaymentChannel>,
    val products: List<PurchaseProduct>,
    val defaultChannel: String,
    val notice: String
)
