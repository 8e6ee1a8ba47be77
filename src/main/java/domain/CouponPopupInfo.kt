package domain

/** The coupon a coupon popup names. */
data class CouponPopupInfo(
    val id: Int,
    val name: String,
    val expireTime: Long,
    val desc: String,
    val icon: String
)
