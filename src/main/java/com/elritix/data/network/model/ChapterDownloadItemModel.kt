/*
 * One row of a chapter download list: its chapter number, title, count and pricing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The prices are Ints and discount is a Float; discountRelief and discountReliefZH are separate
 * strings, and every field defaults to zero or empty.
 */
data class ChapterDownloadItemModel(
    @Json(name = "chapter_num")
    val chapterNum: Int = 0,
    @Json(name = "chapter_title")
    val chapterTitle: String = "",
    @Json(name = "chapter_code_desc")
    val chapterCodeDesc: String = "",
    @Json(name = "count")
    val count: Int = 0,
    @Json(name = "discount")
    val discount: Float = 0f,
    @Json(name = "discount_relief")
    val discountRelief: String = "",
    @Json(name = "if_discount_price")
    val ifDiscountPrice: Int = 0,
    @Json(name = "origin_price")
    val originPrice: Int = 0,
    @Json(name = "real_price")
    val realPrice: Int = 0,
    @Json(name = "discount_relief_zh")
    val discountReliefZH: String = "",
    @Json(name = "chapter_id")
    val chapterId: Int = 0
)
