package com.elritix.data.network.model

import com.squareup.moshi.Json

/** The user's benefit cards, by whether they can still be used. */
data class BenefitsCardListModel<T>(
    @Json(name = "available")
    val available: List<T> = emptyList(),
    @Json(name = "used")
    val used: List<T> = emptyList(),
    @Json(name = "expired")
    val expired: List<T> = emptyList()
)
