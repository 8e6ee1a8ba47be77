package com.elritix.data.comment.network.model

import com.squareup.moshi.Json

data class PostCommentResultModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "message")
    val message: String = "",
    /**
     * Null when the response carries no comment.
     */
    @Json(name = "comment")
    val comment: CommentModel? = null
)
