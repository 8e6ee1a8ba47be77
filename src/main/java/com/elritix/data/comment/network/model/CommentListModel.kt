package com.elritix.data.comment.network.model

import com.squareup.moshi.Json

/** A book's comments with the replies sent beside them. */
data class CommentListModel(
    @Json(name = "comments")
    val comments: List<CommentModel>? = null,
    @Json(name = "replies")
    val replies: List<CommentModel>? = null
)
