package com.elritix.data.network.model

import com.squareup.moshi.Json

/** The app version the server offers, with where to fetch it. */
data class AppVersionModel(
    @Json(name = "pre_md5")
    val preMd5: String = "",
    @Json(name = "url")
    val url: String = "",
    @Json(name = "remark")
    val remark: String = ""
)
