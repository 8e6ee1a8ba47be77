package com.elritix.data.network.model

import com.squareup.moshi.Json

/** Books recommended by the user's preferences, with the titles of their groups. */
data class BookRecommendModel(
    @Json(name = "list")
    val list: List<BookRecommendItemModel> = emptyList(),
    @Json(name = "dedicated_book_title")
    val dedicatedBookTitle: String = "",
    @Json(name = "freelimit_book_title")
    val freelimitBookTitle: String = "",
    @Json(name = "ads_freelimit_book_title")
    val adsFreelimitBookTitle: String = "",
    @Json(name = "ordinary_book_title")
    val ordinaryBookTitle: String = ""
)
