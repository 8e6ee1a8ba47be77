package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One page of the activity center; nextId is sent back to fetch the next page.
 */
data class ActAllListModel(
    @Json(name = "list")
    val list: List<ActAllItemModel> = emptyList(),
    @Json(name = "next_id")
    val nextId: String = ""
)
