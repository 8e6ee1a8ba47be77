/*
 * The text, link and image address a share shows, each defaulting to an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ShareInfoModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "link")
    val link: String = "",
    @Json(name = "image_url")
    val imageUrl: String = ""
)
