/*
 * Wraps a list of store sections read from the key recommend.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class SubRecommendModel(
    @Json(name = "recommend")
    val recommend: List<StoreRecommendModel> = emptyList()
)
