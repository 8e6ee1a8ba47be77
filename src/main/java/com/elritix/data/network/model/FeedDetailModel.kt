package com.elritix.data.network.model

import com.squareup.moshi.Json

data class FeedDetailModel(
    @Json(name = "cmt")
    val cmt: FeedDetailReplyModel? = null,
    @Json(name = "user")
    val user: UserModel? = null,
    /** The user's feedback of this entry of the thread. */
    @Json(name = "extra")
    val extra: UserFeedModel? = null,
    /** The staff's reply of this entry of the thread. */
    @Json(name = "info")
    val info: AdminReplyModel? = null
)
