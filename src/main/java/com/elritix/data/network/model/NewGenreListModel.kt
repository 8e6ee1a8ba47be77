/*
 * Top of the genre tree: a list of groups, each holding NewGenreItemModel entries.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class NewGenreListModel(
    @Json(name = "groups")
    val groups: List<NewGenreGroupModel> = emptyList()
)
