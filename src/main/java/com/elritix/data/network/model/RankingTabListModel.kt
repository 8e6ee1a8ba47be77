/*
 * Top of the ranking tabs: a list read from the tabs key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class RankingTabListModel(
    @Json(name = "tabs")
    val tabs: List<RankingTabModel> = emptyList()
)
