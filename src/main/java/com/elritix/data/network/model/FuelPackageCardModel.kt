/*
 * Reads a list of fuel package cards: the outer model only wraps the cards array, and each item
 * carries its own id, amount, price text and status.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class FuelPackageCardModel(
    @Json(name = "cards")
    val cards: List<FuelPackageCardItemModel> = emptyList()
)

/**
 * Price stays a String, so any formatting the server puts in it is passed through unparsed.
 */
data class FuelPackageCardItemModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "amount")
    val amount: Int = 0,
    @Json(name = "price")
    val price: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "status")
    val status: Int = 0
)
