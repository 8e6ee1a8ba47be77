package com.elritix.domain.model

/**
 * A product on sale. price is in hundredths of the currency unit, so 499 is 4.99; coins and bonus
 * are numbers held as text. totalCoins is set after construction and is left out of equals and
 * copy.
 */
data class PurchaseProduct(
    val id: String,
    val price: Int,
    val currency: String,
    val type: ProductType,
    val name: String = "",
    val title: String = "",
    val description: String = "",
    val coins: String = "",
    val bonus: String = "",
    val premium: String = "",
    val prize: Int = 0,
    val badgeText: String = "",
    val badgeColor: String = "",
    val upPercent: Int = 0,
    val topUpFirst: Boolean = false,
    val priority: Int = 0,
    val defaultSelected: Boolean = false,
    val validDays: Int = 0,
    val dailyReceive: Int = 0
) {
    var totalCoins: Int = 0

    /**
     * Only the types that callers single out.
     */
    enum class ProductType {
        WEEK,
        FUELBAG
    }
}
