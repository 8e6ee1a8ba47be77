/*
 * Reads one fuel package with its id, name, amount and description; unlike the card items it has
 * no price or status.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class FuelPackageModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "amount")
    val amount: Int = 0,
    @Json(name = "desc")
    val desc: String = ""
)
