/*
 * Reads one ranked book: ids, name, word count, status, intros, categories, cover image, author,
 * score, total views text and the rank group and type it belongs to.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * bookCover is a nullable ImageModel, so the cover URL is reached only through bookCover?.vert;
 * score is a Double here, unlike SearchBookModel's Float score.
 */
data class RankBookModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "word_count")
    val wordCount: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "intro")
    val intro: String = "",
    @Json(name = "category")
    val category: String = "",
    @Json(name = "book_cover")
    val bookCover: ImageModel? = null,
    @Json(name = "sub_category")
    val subCategory: String = "",
    @Json(name = "book_tags")
    val bookTags: String = "",
    @Json(name = "short_intro")
    val shortIntro: String = "",
    @Json(name = "author_name")
    val authorName: String = "",
    @Json(name = "score")
    val score: Double = 0.0,
    @Json(name = "total_pv")
    val totalPv: String = "",
    @Json(name = "vip_book_label")
    val vipBookLabel: Int = 0,
    @Json(name = "data_id")
    val dataId: String = "",
    @Json(name = "rank_group_id")
    val rankGroupId: Int = 0,
    @Json(name = "rank_type")
    val rankType: String = ""
)
