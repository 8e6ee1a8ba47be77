/*
 * Reads one purchasable product: its String id, price, currency and type, display texts, coin,
 * bonus and premium amounts kept as Strings, badge style, and the flags and numbers that order and
 * preselect it.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * Coins, bonus and premium are Strings while prize is an Int; topUpFirst and defaultSelected
 * default to false, so if no product sets defaultSelected, none is marked. Priority is a plain Int
 * with no ordering applied in this class.
 */
data class PurchaseProductModel(
    @Json(name = "id")
    val id: String = "",
    /**
     * In hundredths of the currency unit, so 499 is 4.99.
     */
    @Json(name = "price")
    val price: Int = 0,
    @Json(name = "currency")
    val currency: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "coins")
    val coins: String = "",
    @Json(name = "bonus")
    val bonus: String = "",
    @Json(name = "premium")
    val premium: String = "",
    @Json(name = "prize")
    val prize: Int = 0,
    @Json(name = "badge_text")
    val badgeText: String = "",
    @Json(name = "badge_color")
    val badgeColor: String = "",
    @Json(name = "up_percent")
    val upPercent: Int = 0,
    @Json(name = "top_up_first")
    val topUpFirst: Boolean = false,
    @Json(name = "priority")
    val priority: Int = 0,
    @Json(name = "default_selected")
    val defaultSelected: Boolean = false,
    @Json(name = "valid_days")
    val validDays: Int = 0,
    @Json(name = "daily_receive")
    val dailyReceive: Int = 0
)
