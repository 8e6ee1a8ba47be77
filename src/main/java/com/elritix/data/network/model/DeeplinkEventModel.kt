/*
 * A deep link event: its id, integer type, URL, title and description, each zero or empty by
 * default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class DeeplinkEventModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "url")
    val url: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "desc")
    val desc: String = ""
)
