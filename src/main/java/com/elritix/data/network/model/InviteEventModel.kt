/*
 * Reads an invite event reply as a result code and message around an optional data object; data
 * stays null when the reply carries none, so callers must check it before reading the event
 * fields.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class InviteEventModel(
    @Json(name = "code")
    val code: Int = 0,
    @Json(name = "message")
    val message: String = "",
    @Json(name = "data")
    val data: InviteEventDataModel? = null
)

data class InviteEventDataModel(
    @Json(name = "event_id")
    val eventId: Int = 0,
    @Json(name = "event_name")
    val eventName: String = "",
    @Json(name = "event_desc")
    val eventDesc: String = "",
    @Json(name = "event_img")
    val eventImg: String = ""
)
