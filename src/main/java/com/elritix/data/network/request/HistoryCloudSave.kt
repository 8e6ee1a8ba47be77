/*
 * A request body holding the history entries to save, as strings.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json

data class HistoryCloudSave(
    @Json(name = "histories")
    val histories: Array<String> = emptyArray()
)
