package com.elritix.data.network.model

import com.squareup.moshi.Json

/** A topic with the books listed under it. */
data class BookTopicListModel(
    @Json(name = "topic")
    val topic: BookTopicModel? = null,
    @Json(name = "books")
    val books: List<TopicBookModel> = emptyList()
)
