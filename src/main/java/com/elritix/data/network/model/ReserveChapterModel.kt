/*
 * Reads one reserved chapter: the ids of the entry, book and chapter, their names, the reserve
 * time, a status and a cover URL string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ReserveChapterModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "book_name")
    val bookName: String = "",
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "chapter_title")
    val chapterTitle: String = "",
    @Json(name = "reserve_time")
    val reserveTime: Long = 0L,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "cover")
    val cover: String = ""
)
