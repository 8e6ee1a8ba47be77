/*
 * Moshi-parsed operation entries plus a position; missing keys give an empty list or zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ActOperationListModel(
    @Json(name = "list")
    val list: List<ActOperationModel> = emptyList(),
    @Json(name = "position")
    val position: Int = 0
)
