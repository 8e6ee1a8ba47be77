/*
 * Holds the avatar string under the key avatar, null by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class UploadAvatarDataModel(
    @Json(name = "avatar")
    val avatar: String? = null
)
