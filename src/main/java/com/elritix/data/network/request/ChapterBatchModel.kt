package com.elritix.data.network.request

import com.squareup.moshi.Json

/**
 * A batch unlock of a book's chapters; the whole-book unlock sends chapterIds [1] and
 * autoSubscribe true.
 */
data class ChapterBatchModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "chapter_ids")
    val chapterIds: IntArray = IntArray(0),
    @Json(name = "auto_subscribe")
    val autoSubscribe: Boolean = false
)
