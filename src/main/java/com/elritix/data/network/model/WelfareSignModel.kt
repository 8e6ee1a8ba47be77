/*
 * The check-in strip's days, each a WelfareSignDayModel, with the title, description, rule and tip
 * texts around them.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class WelfareSignModel(
    @Json(name = "days")
    val days: List<WelfareSignDayModel> = emptyList(),
    @Json(name = "title")
    val title: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "rule")
    val rule: String = "",
    @Json(name = "tip")
    val tip: String = ""
)
