/*
 * Reads one motion menu entry: a deep link and icon, a title, a position string and the showType,
 * showValue and showColor that go with it.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * Position is a String here, while PopupActModel and PointWallPositionModel keep position as an
 * Int.
 */
data class MotionMenuModel(
    @Json(name = "deep_link")
    val deepLink: String = "",
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "position")
    val position: String = "",
    @Json(name = "show_type")
    val showType: Int = 0,
    @Json(name = "show_value")
    val showValue: String = "",
    @Json(name = "show_color")
    val showColor: String = ""
)
