package model

/**
 * The discounted top-up offered to keep a user from leaving the payment page.
 */
data class UpgradeRetainInfo(
    val discount: String,
    val price: String,
    val productId: String,
    val title: String,
    val channelCode: String,
    val expireTime: Long,
    val orderDiscountId: Int
)
