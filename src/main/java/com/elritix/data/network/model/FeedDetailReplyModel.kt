/*
 * Holds one reply of a feed detail as Moshi reads it, each property bound to its JSON key by
 * @Json.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class FeedDetailReplyModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "islike")
    val islike: Int = 0,
    @Json(name = "like")
    val like: Int = 0,
    @Json(name = "thumb")
    val thumb: String = "",
    @Json(name = "userid")
    val userid: Int = 0
)
