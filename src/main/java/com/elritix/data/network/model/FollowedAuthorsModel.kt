/*
 * Wraps the followed-authors list, reusing AuthorInfoModel, which reads only author_name into
 * name.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class FollowedAuthorsModel(
    @Json(name = "authors")
    val authors: List<AuthorInfoModel> = emptyList()
)
