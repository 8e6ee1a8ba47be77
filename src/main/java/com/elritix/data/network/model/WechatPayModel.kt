package com.elritix.data.network.model

import com.squareup.moshi.Json

/** A WeChat Pay order as the server creates it; [detail] holds the fields WeChat Pay reads. */
data class WechatPayModel(
    @Json(name = "detail")
    val detail: Map<String, String> = emptyMap()
)
