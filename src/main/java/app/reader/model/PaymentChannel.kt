package app.reader.model

/**
 * code is sent back when an order is created; extraDiscount is a label, empty when there is none.
 */
data class PaymentChannel(
    val code: String,
    val name: String,
    val iconUrl: String,
    val extraDiscount: String,
    val platform: String,
    val payType: String = "",
    val payMethod: String = ""
)
