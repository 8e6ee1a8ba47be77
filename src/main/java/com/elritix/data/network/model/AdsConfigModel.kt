/*
 * Pairs a Long id with a list of AdsCallActionModel entries, which is empty by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class AdsConfigModel(
    @Json(name = "id")
    val id: Long = 0L,
    @Json(name = "ads_call_actions")
    val adsCallActions: List<AdsCallActionModel> = emptyList()
)
