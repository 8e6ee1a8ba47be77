/*
 * One comment or reply as the backend sends it, read by Moshi under its snake_case JSON names.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.Json

/**
 * Every field has a default, so a key missing from the response leaves 0, an empty string or
 * false.
 */
data class CommentModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "user_name")
    val userName: String = "",
    @Json(name = "avatar")
    val avatar: String = "",
    @Json(name = "content")
    val content: String = "",
    /**
     * In seconds.
     */
    @Json(name = "create_time")
    val createTime: Long = 0L,
    @Json(name = "vote_count")
    val voteCount: Int = 0,
    @Json(name = "is_voted")
    val isVoted: Boolean = false
)
