/*
 * Reads a shorter reading log entry: book and chapter ids and names plus readTime, a subset of
 * ReadLogItemModel's keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ReadLogModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "book_name")
    val bookName: String = "",
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "chapter_name")
    val chapterName: String = "",
    @Json(name = "read_time")
    val readTime: Long = 0L
)
