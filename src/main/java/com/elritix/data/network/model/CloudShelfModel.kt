package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A book on the user's cloud shelf.
 */
data class CloudShelfModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "book_name")
    val name: String = "",
    @Json(name = "author_name")
    val authorName: String = "",
    @Json(name = "book_short_intro")
    val shortIntro: String = "",
    @Json(name = "last_chapter_id")
    val lastChapterId: Int = 0,
    @Json(name = "last_chapter_title")
    val lastChapterTitle: String = "",
    @Json(name = "cover")
    val cover: ImageModel? = null,
    /**
     * 1 when the book was updated since the user last read it.
     */
    @Json(name = "is_updated")
    val isUpdated: Int = 0,
    /**
     * In seconds.
     */
    @Json(name = "update_time")
    val updateTime: Long = 0L
)
