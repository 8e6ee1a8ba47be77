/*
 * Carries the string under "order", which is empty when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class AliPayModel(
    @Json(name = "order")
    val order: String = ""
)
