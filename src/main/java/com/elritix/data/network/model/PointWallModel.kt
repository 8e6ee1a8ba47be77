/*
 * Reads one point wall entry: a title, description, image URL, an ads id kept as a String and a
 * pointsType Int.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class PointWallModel(
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "img_url")
    val imgUrl: String = "",
    @Json(name = "points_ads_id")
    val pointsAdsId: String = "",
    @Json(name = "points_type")
    val pointsType: Int = 0,
    @Json(name = "title")
    val title: String = ""
)
