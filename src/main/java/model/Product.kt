package model

/**
 * A week-card product on sale. price is in hundredths of the currency unit.
 */
data class Product(
    val id: String,
    val name: String,
    val region: String,
    val price: Long,
    val currencyCode: String,
    val btnTitle: String,
    val attachTitle: String,
    val couponId: Int,
    val productId: String,
    val benefits: String,
    val unlockTitle: String,
    val isPopular: Boolean
)
