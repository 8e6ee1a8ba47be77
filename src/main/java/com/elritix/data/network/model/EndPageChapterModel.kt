package com.elritix.data.network.model

import com.squareup.moshi.Json

data class EndPageChapterModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    /**
     * Arrives encoded; the repository replaces it with the decoded text.
     */
    @Json(name = "content")
    var content: String = ""
)
