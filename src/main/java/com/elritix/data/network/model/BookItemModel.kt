/*
 * A book as listed, with its latest chapter title and short intro.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * Only cover is nullable, and it stays null when its key is absent.
 */
data class BookItemModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "last_chapter_title")
    val lastChapterTitle: String = "",
    @Json(name = "short_intro")
    val shortIntro: String = "",
    @Json(name = "cover")
    val cover: ImageModel? = null
)
