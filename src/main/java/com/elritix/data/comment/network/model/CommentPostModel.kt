package com.elritix.data.comment.network.model

import com.squareup.moshi.Json

/**
 * Body of comment.post; the JSON names are those that comment.list takes as query names.
 */
data class CommentPostModel(
    @Json(name = "comment_type")
    val type: Int = 0,
    @Json(name = "content")
    val content: String = "",
    @Json(name = "comment_target")
    val bookId: Int = 0,
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "what_paragraph")
    val paragraph: Int = 0
)
