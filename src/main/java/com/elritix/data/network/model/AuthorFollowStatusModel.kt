/*
 * An author's info with whether the user follows them, which is false when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class AuthorFollowStatusModel(
    @Json(name = "author")
    val author: AuthorInfoModel = AuthorInfoModel(),
    @Json(name = "followed")
    val followed: Boolean = false
)
