package com.elritix.data.network.model

import com.squareup.moshi.Json

data class FeedDetailModel(
    @Json(name = "cmt")
    val cmt: FeedDetailReplyModel? = null,
    @Json(name = "user")
    val user: UserModel? = null
)
