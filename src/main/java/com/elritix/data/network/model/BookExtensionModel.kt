package com.elritix.data.network.model

import com.squareup.moshi.Json

/** A user's reading record of one book, in the columns of the library table. */
data class BookExtensionModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "chapter_position")
    val chapterPosition: Int = 0,
    @Json(name = "index_position")
    val indexPosition: Int = 0,
    @Json(name = "chapter_title")
    val chapterTitle: String = "",
    @Json(name = "read_time")
    val readTime: Long = 0L,
    @Json(name = "favorite")
    val favorite: Boolean = false,
    @Json(name = "auto_subscribe")
    val autoSubscribe: Boolean = false,
    @Json(name = "uid")
    val uid: Int = 0,
    @Json(name = "is_give")
    val isGive: Boolean = false,
    @Json(name = "badge_text")
    val badgeText: String = "",
    @Json(name = "badge_color")
    val badgeColor: String = ""
)
