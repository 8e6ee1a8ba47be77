package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A book of a search, tag or genre list as the server sends it; the names are those of [BookModel].
 */
data class SearchBookModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "author_name")
    val authorName: String = "",
    @Json(name = "label")
    val label: String = "",
    @Json(name = "tags")
    val tags: String = "",
    @Json(name = "intro")
    val intro: String = "",
    @Json(name = "book_tag")
    val bookTag: String = "",
    @Json(name = "word_count")
    val wordCount: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "class_name")
    val className: String = "",
    @Json(name = "subclass_name")
    val subclassName: String = "",
    @Json(name = "cover")
    val cover: ImageModel? = null,
    @Json(name = "score")
    val score: Float = 0f,
    @Json(name = "total_pv")
    val totalPv: String = ""
)
