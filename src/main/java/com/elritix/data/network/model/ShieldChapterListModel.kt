package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The shielded chapters of one book.
 */
data class ShieldChapterListModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "chapter_ids")
    val chapterIds: List<Int> = emptyList()
)
