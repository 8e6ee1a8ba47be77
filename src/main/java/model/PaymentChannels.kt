package model

import app.reader.model.PaymentChannel

/**
 * The payment channels on offer; showMore tells whether the server holds more than it listed.
 */
data class PaymentChannels(
    val channels: List<PaymentChannel>,
    val showMore: Boolean
)
