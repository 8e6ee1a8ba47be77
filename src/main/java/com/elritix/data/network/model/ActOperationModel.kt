/*
 * One operation entry parsed by Moshi from snake_case JSON keys into camelCase fields. Every field
 * has a default, so a missing key gives 0, an empty string or an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The pop fields and type stay raw integers; nothing here maps them to named cases.
 */
data class ActOperationModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "url")
    val url: String = "",
    @Json(name = "group_id")
    val groupId: Int = 0,
    /**
     * startTime, endTime and updateTime are in seconds.
     */
    @Json(name = "start_time")
    val startTime: Long = 0L,
    @Json(name = "end_time")
    val endTime: Long = 0L,
    @Json(name = "update_time")
    val updateTime: Long = 0L,
    @Json(name = "pop_position")
    val popPosition: Int = 0,
    @Json(name = "pop_type")
    val popType: Int = 0,
    @Json(name = "pop_relation_id")
    val popRelationId: Int = 0,
    @Json(name = "image")
    val image: String = "",
    @Json(name = "cancel_rect")
    val cancelRect: List<Float> = emptyList(),
    @Json(name = "confirm_rect")
    val confirmRect: List<Float> = emptyList(),
    @Json(name = "type")
    val type: Int = 0
)
