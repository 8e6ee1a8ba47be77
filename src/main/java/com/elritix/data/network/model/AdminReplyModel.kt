package com.elritix.data.network.model

import com.squareup.moshi.Json

/** The staff's reply to a feedback. */
data class AdminReplyModel(
    @Json(name = "adm_name")
    val admName: String = "",
    @Json(name = "adm_content")
    val admContent: String = "",
    @Json(name = "adm_ctime")
    val admCtime: String = "",
    @Json(name = "time")
    val time: Long = 0L,
    @Json(name = "reply_images")
    val replyImages: List<String> = emptyList(),
    @Json(name = "book_id")
    val bookId: Int = 0
)
