/*
 * One chapter's id and name, without its content, as catalogs list it.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class SimpleChapterModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = ""
)
