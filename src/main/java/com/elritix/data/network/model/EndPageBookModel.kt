/*
 * A book shown on the end page: its details, counts and cover, a list of EndPageChapterModel
 * chapters, and a total.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * Its keys match BookModel's wherever both types carry a value, but it adds user_num,
 * comment_number, total and chapters. Only cover is nullable, score is a Float and updateTime is a
 * Long. Every other field falls back to 0, an empty string or an empty list.
 */
data class EndPageBookModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "chapter_count")
    val chapterCount: Int = 0,
    @Json(name = "last_chapter_id")
    val lastChapterId: Int = 0,
    @Json(name = "author_name")
    val authorName: String = "",
    @Json(name = "intro")
    val intro: String = "",
    @Json(name = "word_count")
    val wordCount: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "label")
    val label: String = "",
    @Json(name = "class_name")
    val className: String = "",
    @Json(name = "subclass_name")
    val subclassName: String = "",
    @Json(name = "short_intro")
    val shortIntro: String = "",
    @Json(name = "update_time")
    val updateTime: Long = 0L,
    @Json(name = "vote_number")
    val voteNumber: Int = 0,
    @Json(name = "cover")
    val cover: ImageModel? = null,
    @Json(name = "read_number")
    val readNumber: Int = 0,
    @Json(name = "user_num")
    val userNum: Int = 0,
    @Json(name = "comment_number")
    val commentNumber: Int = 0,
    @Json(name = "tags")
    val tags: String = "",
    @Json(name = "last_chapter_title")
    val lastChapterTitle: String = "",
    @Json(name = "chapters")
    val chapters: List<EndPageChapterModel> = emptyList(),
    @Json(name = "score")
    val score: Float = 0f,
    @Json(name = "badge_text")
    val badgeText: String = "",
    @Json(name = "total")
    val total: Int = 0
)
