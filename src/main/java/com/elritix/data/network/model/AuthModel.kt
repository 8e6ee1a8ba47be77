/*
 * Wraps the "user" object, and falls back to an empty UserModel when it is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class AuthModel(
    @Json(name = "user")
    val user: UserModel = UserModel()
)
