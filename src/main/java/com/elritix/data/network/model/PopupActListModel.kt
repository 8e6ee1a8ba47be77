/*
 * Wraps the popup act list read from the acts key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class PopupActListModel(
    @Json(name = "acts")
    val acts: List<PopupActModel> = emptyList()
)
