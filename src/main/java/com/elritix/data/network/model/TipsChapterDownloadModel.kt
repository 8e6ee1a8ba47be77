package com.elritix.data.network.model

import com.squareup.moshi.Json

/** The discount offered for downloading a book's chapters. */
data class TipsChapterDownloadModel(
    @Json(name = "discount")
    val discount: Float = 0f,
    @Json(name = "discount_relief")
    val discountRelief: String = "",
    @Json(name = "whole_subscribe")
    val wholeSubscribe: Int = 0
)
