package com.elritix.data.network.model

import com.squareup.moshi.Json

data class GenreModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    /**
     * URL of the genre image.
     */
    @Json(name = "cover")
    val cover: String = "",
    @Json(name = "intro")
    val intro: String = ""
)
