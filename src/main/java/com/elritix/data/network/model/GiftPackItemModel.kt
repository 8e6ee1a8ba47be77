/*
 * Reads one gift pack item tied to a book by bookId; remainDay is an Int count while remainTime is
 * a Long.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class GiftPackItemModel(
    @Json(name = "product_id")
    val productId: Int = 0,
    @Json(name = "product_name")
    val productName: String = "",
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "remain_day")
    val remainDay: Int = 0,
    @Json(name = "remain_time")
    val remainTime: Long = 0L
)
