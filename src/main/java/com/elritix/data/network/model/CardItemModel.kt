/*
 * One card offer: its title, description, image, price, coins, days and count.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * id and status are strings and price is a Float; the JSON key card_type fills the property named
 * type.
 */
data class CardItemModel(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "price")
    val price: Float = 0f,
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "days")
    val days: Int = 0,
    @Json(name = "image")
    val image: String = "",
    @Json(name = "status")
    val status: String = "",
    @Json(name = "card_type")
    val type: Int = 0,
    @Json(name = "count")
    val count: Int = 0
)
