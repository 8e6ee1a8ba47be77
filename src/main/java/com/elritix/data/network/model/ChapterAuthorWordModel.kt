/*
 * The author's words for one chapter, with the author's name and home link, each empty or 0 when
 * absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ChapterAuthorWordModel(
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "author_word")
    val authorWord: String = "",
    @Json(name = "author_name")
    val authorName: String = "",
    @Json(name = "author_home_link")
    val authorHomeLink: String = ""
)
