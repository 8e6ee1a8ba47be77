/*
 * One chapter spending record: the coins, premium and discount coins spent, with the cost time and
 * chapter title.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The coin amounts are Ints and costTime is a Long; every field defaults to zero or empty.
 */
data class CostDetailModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "cost_time")
    val costTime: Long = 0L,
    @Json(name = "discount_coin")
    val discountCoin: Int = 0,
    @Json(name = "chapter_title")
    val chapterTitle: String = "",
    /**
     * 1 when the chapter was bought in a batch.
     */
    @Json(name = "batch")
    val batch: Int = 0
)
