/*
 * Wraps an UploadAvatarDataModel under the key data, which may be null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class UploadAvatarModel(
    @Json(name = "data")
    val data: UploadAvatarDataModel? = null
)
