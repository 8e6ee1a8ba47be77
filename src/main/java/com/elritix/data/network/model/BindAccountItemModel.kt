/*
 * A platform and a name, each an empty string by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BindAccountItemModel(
    @Json(name = "platform")
    val platform: String = "",
    @Json(name = "name")
    val name: String = ""
)
