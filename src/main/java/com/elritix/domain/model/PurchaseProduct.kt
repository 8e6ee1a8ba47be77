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
     * The week card's product as WeekCardViewModel builds it: days is text, coins is also the
     * premium given at once and dailyCoins the vouchers given every day.
     */
    constructor(
        id: String,
        name: String,
        coins: String,
        price: Int,
        topUpFirst: Boolean,
        currency: String,
        type: ProductType,
        dailyCoins: Int,
        dailyBonus: Int,
        defaultSelected: Boolean,
        badgeText: String,
        badgeColor: String,
        days: String,
        premium: String,
        title: String,
        subtitle: String,
        desc: String,
        isActivity: Boolean,
        expired: Boolean,
        unit: String,
        bonus: Int,
        expiryTime: Long,
        priority: Int
    ) : this(
        id = id,
        price = price,
        currency = currency,
        type = type,
        name = name,
        title = title,
        description = desc,
        coins = coins,
        bonus = bonus.toString(),
        premium = premium,
        prize = dailyCoins,
        badgeText = badgeText,
        badgeColor = badgeColor,
        topUpFirst = topUpFirst,
        priority = priority,
        defaultSelected = defaultSelected,
        validDays = days.toIntOrNull() ?: 0,
        dailyReceive = dailyCoins
    )

    /**
     * Only the types that callers single out.
     */
    enum class ProductType {
        WEEK,
        FUELBAG
    }
}
