/*
 * Wraps the ranked books read from the data key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class RankingBookListModel(
    @Json(name = "data")
    val data: List<RankBookModel> = emptyList()
)
