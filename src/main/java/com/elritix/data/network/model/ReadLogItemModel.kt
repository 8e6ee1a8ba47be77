/*
 * Reads one reading log entry: the book and chapter, reading status and time, cover, book status,
 * update time, section number, status, word count and a timestamp.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * Cover is a nullable ImageModel, while ReserveChapterModel keeps its cover as a String; readTime,
 * updateTime and timestamp are three separate Long keys, and status and bookStatus are two
 * separate Ints.
 */
data class ReadLogItemModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "book_name")
    val bookName: String = "",
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "chapter_name")
    val chapterName: String = "",
    @Json(name = "chapter_num")
    val chapterNum: Int = 0,
    @Json(name = "read_status")
    val readStatus: Int = 0,
    @Json(name = "read_time")
    val readTime: Long = 0L,
    @Json(name = "cover")
    val cover: ImageModel? = null,
    @Json(name = "book_status")
    val bookStatus: Int = 0,
    @Json(name = "update_time")
    val updateTime: Long = 0L,
    @Json(name = "section_num")
    val sectionNum: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "word_count")
    val wordCount: Int = 0,
    @Json(name = "timestamp")
    val timestamp: Long = 0L
)
