/*
 * A chapter's coin cost and status, keyed by bookId and chapterId; each field defaults to 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BatchSubscribeDetailModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "status")
    val status: Int = 0
)
