package com.elritix.data.network.model

import com.squareup.moshi.Json

/** One book of a topic's list. */
data class TopicBookModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "topic_id")
    val topicId: Int = 0,
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "topic_book_name")
    val topicBookName: String = "",
    @Json(name = "class_id")
    val classId: Int = 0,
    @Json(name = "intro")
    val intro: String = "",
    @Json(name = "short_intro")
    val shortIntro: String = "",
    @Json(name = "sequence")
    val sequence: Int = 0,
    @Json(name = "label")
    val label: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "class_name")
    val className: String = "",
    @Json(name = "book_subclass")
    val bookSubclass: String = "",
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "word_count")
    val wordCount: Int = 0,
    @Json(name = "cover")
    val cover: ImageModel? = null,
    @Json(name = "vote_number")
    val voteNumber: Int = 0,
    @Json(name = "read_number")
    val readNumber: Int = 0,
    @Json(name = "user_num")
    val userNum: Int = 0
)
