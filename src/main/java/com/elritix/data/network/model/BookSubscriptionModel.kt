package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BookSubscriptionModel(
    @Json(name = "whole_book")
    val wholeBook: Boolean = false,
    /**
     * The subscribed chapters when wholeBook is false.
     */
    @Json(name = "chapter_ids")
    val chapterIds: List<Int> = emptyList()
)
