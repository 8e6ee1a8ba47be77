/*
 * Reads one daily mission: its reward, goal and progress counts, a status string whose values the
 * field comment lists, and the tag, link, url and action strings the mission carries.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * Progress and goal are separate Ints; nothing here clamps progress to goal.
 */
data class MissionDailyModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "reward")
    val reward: Int = 0,
    @Json(name = "goal")
    val goal: Int = 0,
    @Json(name = "progress")
    val progress: Int = 0,
    /**
     * "receive", "hang_in_the_air" or "already_received".
     */
    @Json(name = "status")
    val status: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "tag")
    val tag: String = "",
    @Json(name = "link")
    val link: String = "",
    @Json(name = "url")
    val url: String = "",
    @Json(name = "action")
    val action: String = ""
)
