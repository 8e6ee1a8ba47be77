package model

/**
 * A product as a payment channel sells it, with the coupons and discount that apply.
 */
data class UpgradeProductInfo(
    val id: String,
    val channelCode: String,
    val price: String,
    val expirePeriod: Int,
    val couponIDList: List<Int>,
    val discountId: Int
)
