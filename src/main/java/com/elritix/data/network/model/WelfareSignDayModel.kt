package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One day of the check-in strip; status is "signed" once that day is checked in.
 */
data class WelfareSignDayModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "day")
    val day: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "reward")
    val reward: Int = 0,
    @Json(name = "status")
    val status: String = "",
    @Json(name = "desc")
    val desc: String = ""
)
