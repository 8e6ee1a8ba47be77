/*
 * Reads one trans message entry; isRead is an Int flag and time a Long, with title and content
 * under trans_ keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class MessageTypeModel(
    @Json(name = "cms_id")
    val cmsId: Int = 0,
    @Json(name = "is_read")
    val isRead: Int = 0,
    @Json(name = "time")
    val time: Long = 0L,
    @Json(name = "trans_title")
    val transTitle: String = "",
    @Json(name = "trans_content")
    val transContent: String = ""
)
