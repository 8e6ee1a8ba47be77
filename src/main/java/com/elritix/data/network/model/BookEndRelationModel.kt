package com.elritix.data.network.model

import com.squareup.moshi.Json

/** The book that follows a book, with the line written for it; an empty recommend_id when none does. */
data class BookEndRelationModel(
    @Json(name = "recommend_id")
    val recommendId: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "intro")
    val intro: String = "",
    @Json(name = "copy_writing")
    val copyWriting: String = ""
)
