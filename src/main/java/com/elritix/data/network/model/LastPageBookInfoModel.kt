/*
 * Reads the book info for a last page: the book and user ids plus followStatus and isOriginalBook,
 * both kept as raw Int flags.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class LastPageBookInfoModel(
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "follow_status")
    val followStatus: Int = 0,
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "is_original_book")
    val isOriginalBook: Int = 0
)
