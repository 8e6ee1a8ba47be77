package model

import app.reader.model.PaymentInfo

/**
 * The retain offer that the payment screens may show when a purchase is left: the product it
 * proposes, the dialog's title and text, and whether the offer may be shown.
 */
data class RetainAction(
    val payment: PaymentInfo?,
    val title: String?,
    val shouldRetain: Boolean,
    val desc: String
)
