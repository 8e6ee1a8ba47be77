/*
 * A request body holding the history entries to delete, as strings.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json

data class HistoryCloudDelete(
    @Json(name = "histories")
    val histories: Array<String> = emptyArray()
)
