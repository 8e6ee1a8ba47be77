package domain

/** The popup shown after a coupon is used. */
data class CouponPopup(
    val status: Int,
    val title: String,
    val desc: String,
    val info: CouponPopupInfo
)
