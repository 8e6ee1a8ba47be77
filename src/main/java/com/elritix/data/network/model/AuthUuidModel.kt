package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * Body of user.auto_register.
 */
data class AuthUuidModel(
    @Json(name = "uuid")
    val uuid: String = "",
    @Json(name = "user_id")
    val userId: Long = 0L,
    /**
     * The device's ANDROID_ID.
     */
    @Json(name = "auth_token")
    val authToken: String = ""
)
