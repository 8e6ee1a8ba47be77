package entity

/**
 * Row of the payment_order table.
 */
data class Order(
    @JvmField val skuId: String?,
    @JvmField val id: String?,
    @JvmField val coin: Int,
    @JvmField val premium: Int,
    @JvmField val price: Double,
    @JvmField val createTime: Long,
    @JvmField val status: Int,
    @JvmField val statusDesc: String?,
    @JvmField val expiryTime: Long,
    @JvmField val channel: String?,
    @JvmField val orderType: Int,
    @JvmField val purchaseToken: String?
)
