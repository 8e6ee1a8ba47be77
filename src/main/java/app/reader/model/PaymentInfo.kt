package app.reader.model

/**
 * The product that a retain offer proposes.
 */
data class PaymentInfo(
    val productId: String,
    val title: String,
    val coins: Int,
    val price: Float,
    val currencyCode: String,
    val premium: Int,
    val skuId: String,
    val discount: String,
    val bonus: Int,
    val image: String,
    val description: String,
    val type: Int,
    val status: Int,
    val days: Int,
    val limit: Int
)
