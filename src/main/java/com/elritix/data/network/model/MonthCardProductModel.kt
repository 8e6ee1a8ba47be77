/*
 * Groups the monthly card list with a separate list of CardItemModel entries from one reply.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class MonthCardProductModel(
    @Json(name = "monthly_cards")
    val monthlyCards: List<MonthlyCardModel> = emptyList(),
    @Json(name = "cards")
    val cards: List<CardItemModel> = emptyList()
)
