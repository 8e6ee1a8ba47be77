/*
 * A book's title, intro, type and link text, each defaulting to an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class TortBookInfoModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "intro")
    val intro: String = "",
    @Json(name = "type")
    val type: String = "",
    @Json(name = "url")
    val url: String = ""
)
