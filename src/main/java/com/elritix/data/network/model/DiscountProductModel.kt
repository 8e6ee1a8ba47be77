package com.elritix.data.network.model

import com.squareup.moshi.Json

/** A discount offer with its ranks and privileges. */
data class DiscountProductModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "discount")
    val discount: String = "",
    @Json(name = "image")
    val image: String = "",
    @Json(name = "button_text")
    val buttonText: String = "",
    @Json(name = "ranks")
    val ranks: List<DiscountRankModel> = emptyList(),
    @Json(name = "rule")
    val rule: String = "",
    @Json(name = "privileges")
    val privileges: List<PrivilegeModel> = emptyList(),
    @Json(name = "labels")
    val labels: List<String> = emptyList()
)
