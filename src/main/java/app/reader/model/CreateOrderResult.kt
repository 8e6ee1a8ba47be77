package app.reader.model

/**
 * An order just created. Every field has a default because the order can also be built empty and
 * then filled; orderId and status are set that way. url is the pay link of channels without a
 * store client, token the purchase token of an order restored from the saved ones.
 */
data class CreateOrderResult(
    val coin: Int = 0,
    val premium: Int = 0,
    val price: Double = 0.0,
    val createTime: Long = 0L,
    val currency: String = "",
    var status: Int = 0,
    var orderId: String = "",
    var expiryTime: Long = 0L,
    val channel: String = "",
    val sku: String = "",
    val extra: String = "",
    val url: String = "",
    val token: String = ""
) {
    /** How many of the product the order buys. */
    var quantity: Int = 0

    /** [expiryTime] under the name the order code writes it by. */
    var expire_time: Long
        get() = expiryTime
        set(value) {
            expiryTime = value
        }
}
