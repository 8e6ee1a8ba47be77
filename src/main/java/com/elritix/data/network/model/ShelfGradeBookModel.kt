/*
 * One book's id, title, author, cover, post count, score and mark; the cover defaults to an empty
 * ImageModel rather than null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ShelfGradeBookModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "author")
    val author: String = "",
    @Json(name = "cover")
    val cover: ImageModel = ImageModel(),
    @Json(name = "post_count")
    val postCount: Int = 0,
    @Json(name = "score")
    val score: Float = 0f,
    @Json(name = "mark")
    val mark: String = ""
)
