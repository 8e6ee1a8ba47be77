package app.reader.model

/**
 * The product that a retain offer proposes. dialogId is the offered product's id, under which the
 * retain dialog and its analytics report the offer; prices are in hundredths.
 */
data class PaymentInfo(
    val dialogId: String,
    val name: String,
    val coins: Int,
    val price: Float,
    val currency: String,
    val rewardCoins: Int,
    val skuId: String,
    val originalPrice: Float,
    val bonus: Int,
    val image: String,
    val description: String,
    val actionType: Int,
    val status: Int,
    val days: Int,
    val limit: Int
)
