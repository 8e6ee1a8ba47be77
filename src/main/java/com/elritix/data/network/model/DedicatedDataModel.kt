/*
 * Pairs a DedicatedBookModel with its DedicatedEventModel; each defaults to an empty instance.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class DedicatedDataModel(
    @Json(name = "book")
    val book: DedicatedBookModel = DedicatedBookModel(),
    @Json(name = "event")
    val event: DedicatedEventModel = DedicatedEventModel()
)
