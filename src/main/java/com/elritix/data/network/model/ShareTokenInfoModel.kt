package com.elritix.data.network.model

import com.squareup.moshi.Json

/** How often the user's share token was used. */
data class ShareTokenInfoModel(
    @Json(name = "share_count")
    val shareCount: Int = 0
)
